/*
 * Shows the service visit history of one work order as a selectable list, with a detail panel for
 * one visit. Each time the fragment becomes visible it empties the shared list and requests page 1
 * for the orderId in its arguments. Each response appends records to the list that also backs the
 * inner adapter, and fills the panel from the first record. Tapping a row moves the highlight and
 * shows that row in the same panel. Loading more asks for the next page with the same request map.
 * setTableView and initWidgets look views up in fgView, so oninitCenterView must run before them.
 */
package com.evletix.renewal.fragment.workorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bo.OrderHisBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkOrderServiceHistoryRecordFragment extends TPBaseListFragment
{
	/**
	 * Read once when the fragment is constructed, so every request sends the user name of whoever
	 * was logged in at that moment.
	 */
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	private String userName = loginUser.getUserName();
	/**
	 * Action tag for the history request; the first-page request and load-more requests share it,
	 * so onResponsSuccess handles both the same way.
	 */
	private static final int getOrderVisitHis = 0x386;
	private LayoutInflater inflater;
	private ListView workorder_service_history_record_ListUiTabView;
	private PageInfo pageInfo;
	private PageInfo pageInfoes;
	private ResultBO resultBo;
	/**
	 * The adapter gets this same list object, so clearing or appending here changes the rows once
	 * notifyDataSetChanged runs.
	 */
	private List<OrderHisBO> orderVisitList = new ArrayList<OrderHisBO>();
	private LinearLayout ll_select_content;
	private ArrayList<Boolean> selectList;
	private HashMap<String, Object> requestMap;
	private int size = 0;
	private TextViewEllipsize tv_service_type,tv_deal_name,tv_service_time,tv_service_result;
	private View fgView;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_workorder_service_history_record, null);
		return fgView;
	}

	@Override
	protected UITableViewAdapter setTableViewAdapter()
	{
		// The adapter keeps a reference to orderVisitList rather than its own list.
		adapter = new WorkOrderServiceHistoryRecordAdapter(inflater, orderVisitList);
		return adapter;
	}

	@Override
	protected void setTableView()
	{
		tableView = (UITableView) fgView.findViewById(R.id.workorder_service_history_record_ListUiTabView);
		needRefresh = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			// Cleared on every visible event, so showing the tab again starts over from page 1
			// instead of adding the same records twice.
			orderVisitList.clear();
			Bundle bundle=getArguments();	
			// The first argument is the page number; load-more passes getCurPage() + 1 in the same
			// place.
			pageInfoes = new PageInfo(1, maxPageSize, pageSize);
			// Bundle.getLong gives 0 when "orderId" is absent; the fragment must have been given
			// an arguments bundle.
			long orderId=bundle.getLong("orderId");
			requestMap = new HashMap<String, Object>();
			// Kept in a field so onTableViewLoadMore sends the same orderId for later pages.
			requestMap.put("orderId", orderId);
			// The string is the remote method key; the arguments go in the order request map, user
			// name, page info.
			hessianRequest(this, getOrderVisitHis, "工单历史记录", new Object[] { requestMap,userName, pageInfoes },
					RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
		}
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData)
	{
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag)
		{
			case getOrderVisitHis:	//工单拜访记录
				resultBo = (ResultBO) resData;
				// The base class gets the page info from the response, and getCurPage and
				// getTotleCount later build the next page from it.
				pageInfo = resultBo.getPageInfo();
				setPageInfo(pageInfo);
				List<OrderHisBO> list = (List<OrderHisBO>) resultBo.getResultObj();
				
				// Pages are added, not replaced: two pages of 10 records give 20 rows.
				orderVisitList.addAll(list);
				if(orderVisitList!=null && orderVisitList.size()>0){
					// After every page, including later ones, the panel shows record 0.
					tv_service_type.setText(convertServiceWayReverse(Tools.toString(orderVisitList.get(0).getServiceWay())));
					tv_deal_name.setText(Tools.toString( orderVisitList.get(0).getCreator()));
					tv_service_time.setText(DateUtils.getFormatDate("yyyy-MM-dd",( orderVisitList.get(0).getServiceDate())));
					tv_service_result.setText(Tools.toString(orderVisitList.get(0).getServiceResult()));
				}else{
					// INVISIBLE hides the panel but keeps its space in the layout.
					ll_select_content.setVisibility(View.INVISIBLE);
				}
				adapter.notifyDataSetChanged();
				super.onMoreItemManagement();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initTitle()
	{
		titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initWidgets()
	{
		// These views must be bound before the first response comes back, because onResponsSuccess
		// writes into them.
		ll_select_content=(LinearLayout) fgView.findViewById(R.id.ll_select_content);
		tv_service_type=(TextViewEllipsize)fgView.findViewById(R.id.tv_service_type);
		tv_deal_name=(TextViewEllipsize)fgView.findViewById(R.id.tv_deal_name);
		tv_service_time=(TextViewEllipsize)fgView.findViewById(R.id.tv_service_time);
		tv_service_result=(TextViewEllipsize)fgView.findViewById(R.id.tv_service_result);
	}

	@Override
	protected void initWidgetsEvent()
	{
		
	}

	@Override
	protected void initWidgetsBackground()
	{
		
	}

	@Override
	protected void initWidgetsData()
	{
	
	}
	
	@Override
	protected void onTableViewLoadMore()
	{
		super.onTableViewLoadMore();
		// Grows by one pageSize per load: after two loads with pageSize 10 it holds 20.
		size += pageSize;
		// After page 1 has loaded, this asks for page 2, with the total count known so far.
		pageInfoes = new PageInfo(getCurPage() + 1, getTotleCount(), pageSize);
		hessianRequest(this, getOrderVisitHis, "工单历史记录", new Object[] { requestMap,userName, pageInfoes },
				RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}


	/**
	 * Renders one row per visit and highlights the selected index. mSelect starts at 0, so the
	 * first row is highlighted, which matches the panel filled from record 0.
	 */
	private class WorkOrderServiceHistoryRecordAdapter extends UITableViewAdapter
	{
		int mSelect= 0;
		private LayoutInflater inflater;
		private List<OrderHisBO> list;

		public WorkOrderServiceHistoryRecordAdapter(LayoutInflater inflater,List<OrderHisBO> list)
		{
			this.inflater = inflater;
			this.list = list;
		}
		/**
		 * Redraws only when the index actually changes.
		 */
		public void changeSelected(int positon) {
			if(positon != mSelect){
				mSelect = positon;
				notifyDataSetChanged();
			}
		}
		@Override
		public int rowsInSection(int section)
		{
			// A null list yields zero rows rather than an exception.
			return list != null ? list.size() : 0 ;
		}

		@Override
		public int viewTypeCount()
		{
			return 1;
		}
		@Override
		public int getItemViewType(IndexPath indexPath)
		{
			return 0;
		}
		@Override
		public View viewWithType(int type)
		{
			View view = inflater.inflate(R.layout.workorder_service_history_record_item, null);
			return view;
		}
		@Override
		public void initViewHolder(int type, View view, ViewHolder holder)
		{
			// Registers the root and each subview so initViewForRowAtIndexPath can find them by id
			// from the holder.
			holder.holderView(view);
			holder.holderView(view.findViewById(R.id.ll_workorder_visit_history_item));
			holder.holderView(view.findViewById(R.id.ll_workorder_visit_history));
			holder.holderView(view.findViewById(R.id.service_type));
			holder.holderView(view.findViewById(R.id.deal_name));
			holder.holderView(view.findViewById(R.id.service_time));
			
		}
		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder viewHolders)
		{
			LinearLayout ll_workorder_visit_history_item = (LinearLayout)viewHolders.findViewById(R.id.ll_workorder_visit_history_item);
			final LinearLayout layout=(LinearLayout)viewHolders.findViewById(R.id.ll_workorder_visit_history);
			final TextView service_type=(TextView)viewHolders.findViewById(R.id.service_type);
			final TextView deal_name=(TextView)viewHolders.findViewById(R.id.deal_name);
			final TextView service_time=(TextView)viewHolders.findViewById(R.id.service_time);
			// Both branches set a colour, so a reused row view never keeps the highlight of a row
			// it showed before.
			if (mSelect == indexPath.row){
				ll_workorder_visit_history_item.setBackgroundColor( getResources().getColor(R.color.color_8));
			}else{
				ll_workorder_visit_history_item.setBackgroundColor( getResources().getColor(R.color.color_0));
			}
			// This list is the same object as orderVisitList, so the row and the panel read the
			// same record.
			OrderHisBO orderHisBO=list.get(indexPath.row);
			service_type.setText(convertServiceWayReverse(Tools.toString(orderHisBO.getServiceWay())));
			deal_name.setText(Tools.toString(orderHisBO.getCreator()));
			service_time.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderHisBO.getServiceDate()));
		}
	
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Sets the index directly, then redraws, so the highlight moves to the tapped row.
			mSelect = indexPath.row;
			tv_service_type.setText(convertServiceWayReverse(Tools.toString( orderVisitList.get(indexPath.row).getServiceWay())));
			tv_deal_name.setText(Tools.toString(orderVisitList.get(indexPath.row).getCreator()));
			tv_service_time.setText(DateUtils.getFormatDate("yyyy-MM-dd",orderVisitList.get(indexPath.row).getServiceDate()));
			tv_service_result.setText(Tools.toString(orderVisitList.get(indexPath.row).getServiceResult()));
			notifyDataSetChanged();
		}
		

	}
	
   /**
    * 将接口反回数值转换为界面显示。
    * 0:面访 1:电访
    */
   private String  convertServiceWayReverse(String param){
    // Any non-blank value other than "0" or "1" also returns an empty string: "2" gives "".
    String serviceWay="";
    if(StringUtils.isBlank(param)){
     return "";
    }else if(param.equals("1")){
     serviceWay="电访";
    }else if(param.equals("0")){
     serviceWay="面访";
    }
    return serviceWay;
   }
	
}
