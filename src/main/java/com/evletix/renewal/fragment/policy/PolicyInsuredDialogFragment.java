/*
 * Shows one insured customer's details and, on a second tab, a paged list of that customer's
 * policies. initWidgetsData sends the first request with the customer id from the arguments,
 * insuType "2" and a first-page PageInfo, and onTableViewLoadMore sends the same request for the
 * next page. Each success response rewrites the detail text views, appends the returned policies
 * to clientPolicyList and refreshes the adapter, which reads that shared list to fill its rows.
 * The radio group switches between the detail scroll view and the list container, and the
 * cellphone icon opens the dialer with the displayed mobile number.
 */
package com.evletix.renewal.fragment.policy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.ClientInfoBO;
import bo.ClientPolicyBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyInsuredDialogFragment extends  BaseListDialoglFragment {

	private LayoutInflater inflater;
	private ResultBO resultBO;
	/**
	 * Paging state returned by the server; it is handed to setPageInfo so that the next load-more
	 * can read the current page and total count back.
	 */
	private PageInfo pageInfo;
	private ClientInfoBO clientInfoBO;
	/**
	 * Rows are only appended, in onResponsSuccess, so each loaded page adds to the rows already
	 * shown and the adapter indexes straight into this list.
	 */
	private List<ClientPolicyBO> clientPolicyList = new ArrayList<ClientPolicyBO>();
	/**
	 * Read once when the fragment instance is constructed, then sent with every request.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	/**
	 * Running offset added to each policy's number. It starts at 0 and grows by pageSize before
	 * each load-more, so row numbers continue across pages.
	 */
	private int size;
	/**
	 * 客户详情及名下保单请求标识
	 */
	private static final int getClientInfoPolicys = 3012;

	/**
	 * 模块控件
	 */
	private TextView customerId, realName, gender, birthday, certiType,
			certiCode, address, jobAddress, jobCom, jobZip, tel, celler, zip,
			nationCode, marriageId, educationId, inCome, jobCode, job, email;

	/**
	 * Paging sent with the outgoing request, as opposed to pageInfo, which holds the server's
	 * reply.
	 */
	private PageInfo pageInfoes;

	private ScrollView scrollView1; 

	private RadioGroup radioGroup;

	private RelativeLayout view2;

	private ImageView img_tel,img_cellphone;

	private ClientPolicyListAdapter adapter;
	
	
	/**
	 * 保单列表adapter
	 */
	private class ClientPolicyListAdapter extends UITableViewAdapter {

		private ClientPolicyBO clientPolicyBO;
		
		@Override
		public int rowsInSection(int section) {
			// A null list counts as zero rows.
			return clientPolicyList != null  ? 
					clientPolicyList.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		/**
		 * 获取子项视图类型
		 */
		public int getItemViewType(IndexPath indexPath) {
			return indexPath.row == -1 ? 0 : 1;
		}
		
		@Override
		public View viewWithType(int tableViewType) {
			return inflater
					.inflate(                   //获取子项布局
							R.layout.renewal_policy_detail_insured_policylist_item,
							null);
		}
		
		/**
		 * Registers the row root and its eleven text views so that initViewForRowAtIndexPath can
		 * find them by id through the holder.
		 */
		public void initViewHolder(int type, View view,
				ViewHolder viewHolderToSet) {
			viewHolderToSet.holderView(view);
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_no));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_liabilityState));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_policyCode));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_validateDate));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_primProduct));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_dueTime));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_sellChannel));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_nextPeriodPrem));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_role));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_servicePerson));
			viewHolderToSet.holderView((TextView) view.findViewById(R.id.tv_agent));
		}
		
		public void initViewForRowAtIndexPath(IndexPath indexPath,
				int tableViewType, ViewHolder viewHolder) {
			TextView no = (TextView) viewHolder
					.findViewById(R.id.tv_no);
			TextView liabilityState = (TextView) viewHolder
					.findViewById(R.id.tv_liabilityState);
			TextView policyCode = (TextView) viewHolder
					.findViewById(R.id.tv_policyCode);
			TextView validateDate = (TextView) viewHolder
					.findViewById(R.id.tv_validateDate);
			TextView primProduct = (TextView) viewHolder
					.findViewById(R.id.tv_primProduct);
			TextView dueTime = (TextView) viewHolder
					.findViewById(R.id.tv_dueTime);
			TextView sellChannel = (TextView) viewHolder
					.findViewById(R.id.tv_sellChannel);
			TextView nextPeriodPrem = (TextView) viewHolder
					.findViewById(R.id.tv_nextPeriodPrem);
			TextView role = (TextView) viewHolder
					.findViewById(R.id.tv_role);
			TextView servicePerson = (TextView) viewHolder
					.findViewById(R.id.tv_servicePerson);
			TextView agent = (TextView) viewHolder
					.findViewById(R.id.tv_agent);

			// The row index goes straight into the list, so rows are filled only while the list
			// has entries.
			if (clientPolicyList != null && clientPolicyList.size() > 0) {
				// The adapter field is overwritten for each row drawn, so it holds the last row
				// bound, not a fixed selection.
				clientPolicyBO = clientPolicyList.get(indexPath.row);
				no.setText(Tools.toString(clientPolicyBO
						.getNo()));
				liabilityState.setText(Tools.toString(clientPolicyBO.getLiabilityState()));
				policyCode.setText(Tools.toString(clientPolicyBO.getPolicyCode()));
				// When the date is null, the view's text is cleared. The same applies to
				// the due time below.
				if(clientPolicyBO.getValidateDate() != null){
					// Formats as year-month-day joined by dashes.
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
					String validateDateText =sdf.format(clientPolicyBO.getValidateDate());  
					validateDate.setText(validateDateText+"");
				}else{
					validateDate.setText("");
				}
				
				// The column is blank only when both code and name are empty. If just one is
				// empty, the other is still joined with a slash, and a null side prints as "null"
				// through string concatenation.
				if(EmptyUtil.isEmpty(clientPolicyBO.getPrimProductCode()) && EmptyUtil.isEmpty(clientPolicyBO.getPrimProduct())){
					primProduct.setText("");
				}else{
					primProduct.setText(clientPolicyBO.getPrimProductCode() + "/"+clientPolicyBO.getPrimProduct());
				}
				
				if(clientPolicyBO.getDueTime() != null){
					SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");  
					String dueTimeText =sdf1.format(clientPolicyBO.getDueTime());  
					dueTime.setText(dueTimeText +"");
				}else{
					dueTime.setText("");
				}
				
				sellChannel.setText(Tools.toString(clientPolicyBO.getSellChannel()));
				nextPeriodPrem.setText(Tools.toString(clientPolicyBO.getNextPeriodPrem()));
				role.setText(Tools.toString(clientPolicyBO.getRole()));
				// Both this column and the agent column always contain the slash, even when code
				// and name are both empty.
				servicePerson.setText(Tools.toString(clientPolicyBO.getServicePersonCode())+"/"+Tools.toString(clientPolicyBO.getServicePersonName()));
				agent.setText(Tools.toString(clientPolicyBO.getAgentCode())+"/"+Tools.toString(clientPolicyBO.getAgentName()));
			}
		}
		
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Only records the tapped policy in the adapter field; nothing else happens on
			// selection here.
			clientPolicyBO = clientPolicyList.get(indexPath.row);		
		}
	}
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter = new ClientPolicyListAdapter();
		return adapter;
	}
	
	@Override
	protected void setTableView() {
		// Reads from fgView, so oninitCenterView must already have inflated the layout.
		tableView = (UITableView) fgView
				.findViewById(R.id.policyListUiTabView);
		needRefresh = true;
	}

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initWidgets() {
		// Every lookup runs against fgView from oninitCenterView, so that method has to run before
		// this one.
		customerId = (TextView) fgView.findViewById(R.id.tv_customerId);
		realName = (TextView) fgView.findViewById(R.id.tv_realName);
		gender = (TextView) fgView.findViewById(R.id.tv_gender);
		birthday = (TextView) fgView.findViewById(R.id.tv_birthday);
		certiType = (TextView) fgView.findViewById(R.id.tv_certiType);
		certiCode = (TextView) fgView.findViewById(R.id.tv_certiCode);
		address = (TextView) fgView.findViewById(R.id.tv_address);
		jobAddress = (TextView) fgView.findViewById(R.id.tv_jobAddress);
		jobCom = (TextView) fgView.findViewById(R.id.tv_jobCom);
		jobZip = (TextView) fgView.findViewById(R.id.tv_jobZip);
		tel = (TextView) fgView.findViewById(R.id.tv_tel);
		celler = (TextView) fgView.findViewById(R.id.tv_celler);
		zip = (TextView) fgView.findViewById(R.id.tv_zip);
		nationCode = (TextView) fgView.findViewById(R.id.tv_nationCode);
		marriageId = (TextView) fgView.findViewById(R.id.tv_marriageId);
		educationId = (TextView) fgView.findViewById(R.id.tv_educationId);
		inCome = (TextView) fgView.findViewById(R.id.tv_inCome);
		jobCode = (TextView) fgView.findViewById(R.id.tv_jobCode);
		job = (TextView) fgView.findViewById(R.id.tv_job);
		email = (TextView) fgView.findViewById(R.id.tv_email);
		radioGroup = (RadioGroup) fgView.findViewById(R.id.insured_rgp);
		scrollView1 = (ScrollView) fgView.findViewById(R.id.scrollView1);
		view2 = (RelativeLayout) fgView.findViewById(R.id.view2);
		img_tel = (ImageView) fgView.findViewById(R.id.img_tel);
		img_cellphone = (ImageView) fgView.findViewById(R.id.img_cellphone);
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkId) {
						// The two tabs toggle visibility in opposite directions, so exactly one of
						// the detail view and the policy list is shown for either known id.
						switch (checkId) {
						case R.id.insured_rbtn: {
							scrollView1.setVisibility(View.VISIBLE);
							view2.setVisibility(View.GONE);
							break;
						}

						case R.id.insured_list_rbtn: {
							scrollView1.setVisibility(View.GONE);
							view2.setVisibility(View.VISIBLE);
							break;
						}
							
						default:
							break;
						}						
					}					
				});
		img_cellphone.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The enter and exit calls bracket the click handling for event tracing.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call. The number is whatever text the mobile field currently shows.
				Intent intentPhone = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + celler.getText().toString()));     
				// The new-task flag lets the dialer start as its own task.
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
				startActivity(intentPhone); 
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The id is read as an int under the key "insured1_id". Bundle.getInt yields 0 when the
		// key is absent.
		map.put("customerId", getArguments().getInt("insured1_id"));
		map.put("insuType", "2");
		// The first request always asks for page 1, using the page limits inherited from the base
		// class.
		pageInfoes = new PageInfo(1, maxPageSize, pageSize);
		hessianRequest(this, getClientInfoPolicys, "客户详情及名下保单",
				new Object[] { map, userName , pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}
	
	@Override
	protected void onTableViewLoadMore() {
		super.onTableViewLoadMore();
		// size is raised before the request goes out, so when the response arrives its numbers are
		// shifted by the pages already loaded.
		size = size + pageSize;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("customerId", getArguments().getInt("insured1_id"));
		map.put("insuType", "2");
		// The page number and total count come from the PageInfo stored by setPageInfo on the
		// previous response.
		pageInfoes = new PageInfo(getCurPage()+1, getTotleCount(),pageSize);
		hessianRequest(this, getClientInfoPolicys, "客户详情及名下保单",
				new Object[] { map, userName , pageInfoes}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// The base class handles the response first; only the policy request tag is handled here.
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getClientInfoPolicys:
			resultBO = (ResultBO) resData;
			// Stored so that getCurPage and getTotleCount reflect this page for the next
			// load-more.
			pageInfo = resultBO.getPageInfo();
			setPageInfo(pageInfo);
			// The customer details come back with every page, so the detail views are rewritten on
			// each load-more as well.
			clientInfoBO = (ClientInfoBO) resultBO.getResultObj();
			customerId.setText(clientInfoBO.getCustomerId() + "");
			realName.setText(clientInfoBO.getRealName());
			gender.setText(clientInfoBO.getGender());
			birthday.setText(DateUtils.dateToString(clientInfoBO.getBirthday(),
					"yyyy-MM-dd"));
			certiType.setText(clientInfoBO.getCertiType());
			certiCode.setText(clientInfoBO.getCertiCode());
			address.setText(clientInfoBO.getAddress());
			jobAddress.setText(clientInfoBO.getJobAddress());
			jobCom.setText(clientInfoBO.getJobCom());
			jobZip.setText(clientInfoBO.getJobZip());
			tel.setText(clientInfoBO.getTel());
			celler.setText(clientInfoBO.getCeller());
			zip.setText(clientInfoBO.getZip());
			nationCode.setText(clientInfoBO.getNationCode());
			marriageId.setText(clientInfoBO.getMarriageId());
			educationId.setText(clientInfoBO.getEducationId());
			inCome.setText(Tools.toString(clientInfoBO.getInCome()));
			jobCode.setText(Tools.toString(clientInfoBO.getJobCode()));
			job.setText(Tools.toString(clientInfoBO.getJob()));
			email.setText(Tools.toString(clientInfoBO.getEmail()));
			
			// The dial icon is hidden when there is no mobile number, so its click handler can
			// only run while the mobile field holds one.
			if(EmptyUtil.isEmpty(clientInfoBO.getCeller())){
				img_cellphone.setVisibility(View.GONE);
			}else{
				img_cellphone.setVisibility(View.VISIBLE);
			}

			List<ClientPolicyBO> clientPolicyListes = clientInfoBO.getClientPolicyList();
			// A missing or empty policy list adds no rows, but the adapter is still notified and
			// the load-more bookkeeping still runs.
			if(!EmptyUtil.isEmpty(clientPolicyListes)){
			for(int i = 0 ; i < clientPolicyListes.size() ; i++){
				// Each policy is copied field by field into a new object. These are exactly the
				// fields the adapter displays, with the number shifted by size.
				ClientPolicyBO clientPolicyBO = new ClientPolicyBO();
				clientPolicyBO.setAgentCode(clientPolicyListes.get(i).getAgentCode());
				clientPolicyBO.setAgentName(clientPolicyListes.get(i).getAgentName());
				clientPolicyBO.setDueTime(clientPolicyListes.get(i).getDueTime());
				clientPolicyBO.setLiabilityState(clientPolicyListes.get(i).getLiabilityState());
				clientPolicyBO.setValidateDate(clientPolicyListes.get(i).getValidateDate());
				clientPolicyBO.setNextPeriodPrem(clientPolicyListes.get(i).getNextPeriodPrem());
				// Worked example: with pageSize 10, the second page has size 10, so a returned
				// number 1 is shown as 11.
				clientPolicyBO.setNo(clientPolicyListes.get(i).getNo() + size);
				clientPolicyBO.setPolicyCode(clientPolicyListes.get(i).getPolicyCode());
				clientPolicyBO.setPrimProduct(clientPolicyListes.get(i).getPrimProduct());
				clientPolicyBO.setPrimProductCode(clientPolicyListes.get(i).getPrimProductCode());
				clientPolicyBO.setRole(clientPolicyListes.get(i).getRole());
				clientPolicyBO.setSellChannel(clientPolicyListes.get(i).getSellChannel());
				clientPolicyBO.setServicePersonCode(clientPolicyListes.get(i).getServicePersonCode());
				clientPolicyBO.setServicePersonName(clientPolicyListes.get(i).getServicePersonName());
				clientPolicyList.add(clientPolicyBO);
			}}
			// The list is refreshed first, then the base class is told that a page has arrived so
			// it can update its load-more state.
			adapter.notifyDataSetChanged();
			super.onMoreItemManagement();
			break;
		default:
			break;
		}

	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept because the adapter inflates each row through this same inflater.
		this.inflater = inflater;
		// The layout is inflated with no parent, and the result is kept in fgView, which every
		// later view lookup uses.
		fgView = this.inflater.inflate(R.layout.renewal_policy_detail_insured,
				null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		// The title text reads "insured person information".
		titleTv.setText("被保人信息");
		backBtn.setVisibility(View.VISIBLE);
	}

}
