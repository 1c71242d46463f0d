/*
 * Lists the scanned image records of one policy and opens the attachment files of a tapped record
 * in a dialog. Each time the fragment becomes visible it sends the policy code to a remote
 * service, and onResponsSuccess stores the returned records in policyImageList, which the inner
 * adapter reads to build the rows. A row tap sends a second request from the adapter with the
 * record's file code and image type, and its response is checked for size before the files go to
 * ImageListDialogFragment. Both requests pass this fragment as callback and are told apart by
 * their action tag.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bo.PolicyImageBO;
import bo.PolicyImageInfoBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.TPBaseListFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ImageListFragment  extends TPBaseListFragment{
	/**
	 * Action tags passed to hessianRequest and switched on in onResponsSuccess; the two values
	 * must stay distinct or one response would run the other's branch.
	 */
	private static final int getPolicyImageInfos =605;
	private static final int getPolicyImage =602;
	private com.evletix.mobile.basic.Error error;
	private ResultBO resultBo;
	private List<PolicyImageBO> policyImagePdfList;
	private List<PolicyImageInfoBO> policyImageList;
	private PolicyImageBO policyImagePdf;
	/**
	 * Read once when the fragment is constructed, so a logged-in user must exist by then; it is
	 * the second argument of both requests.
	 */
	private String userName=RenewalApplication.getInstance().getLoginUser().getUserName();
	private PageInfo pageInfo;
	private LayoutInflater inflater;
	/**
	 * Set in oninitCenterView; setTableView looks the table up inside it, so it must run after
	 * that.
	 */
	private View fgview;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// The inflater is kept because the adapter inflates each row with it later.
		fgview = this.inflater.inflate(R.layout.renewal_insurance_image_list, null);
		return fgview;
	}
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		adapter= new PolicyListAdapter();
		return adapter;
	}
	@Override
	protected void setTableView() {
		tableView = (UITableView)fgview.findViewById(R.id.insurance_image_ListUiTabView);
	}
	@Override
	protected void initWidgets() {
	}
	@Override
	protected void initTitle() {
		// The base class's title bar is hidden for this page.
		titleBarLayout.setVisibility(View.GONE);
	}
	@Override
	protected void initWidgetsBackground() {
	}
	@Override
	protected void initWidgetsEvent() {
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads on every switch to visible, so returning to this page requests the list again;
		// nothing is fetched while hidden.
		if(isVisibleToUser) {
			iniData();
		}
	}

	@Override
	protected void initWidgetsData() {
	}
	private void iniData() {
		// Requires an arguments bundle carrying "policyCode"; a fragment created without arguments
		// throws here.
		String policyCode = this.getArguments().getString("policyCode");
		HashMap<String, Object> requestImageMap = new HashMap<String, Object>();
		requestImageMap.put("policyCode", policyCode);
		// The response arrives in onResponsSuccess under the getPolicyImageInfos tag.
		hessianRequest(this, getPolicyImageInfos, "影像列表", new Object[] {
				requestImageMap,
				userName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

	}
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		// Runs before the switch, for both tags.
		super.onMoreItemManagement();
		switch (actionTag) {
		case getPolicyImageInfos:
			resultBo=(ResultBO) resData;
			error = resultBo.getError();
			// The error is only logged; the result object is still read and shown afterwards.
			if (error != null) {
				LogUtils.i("获取影像列表信息接口应答  errCode: " + error.getErrCode());
				LogUtils.i("获取影像列表信息接口应答  errDesc: " + error.getErrDesc());
				LogUtils.i("获取影像列表信息接口应答  message: " + error.getMessage());
			}
			setPageInfo(pageInfo);
			// Replaces the whole list, and notifyDataSetChanged makes the adapter recount rows
			// from it.
			policyImageList=(List<PolicyImageInfoBO>) resultBo.getResultObj();
			adapter.notifyDataSetChanged();
			break;
		case getPolicyImage:
			resultBo=(ResultBO) resData;
			error = resultBo.getError();
			if (error != null) {
				LogUtils.i("获取影像列表信息接口应答  errCode: " + error.getErrCode());
				LogUtils.i("获取影像列表信息接口应答  errDesc: " + error.getErrDesc());
				LogUtils.i("获取影像列表信息接口应答  message: " + error.getMessage());
			}
			setPageInfo(pageInfo);
			// Holds the attachments of the last tapped record only; each tap overwrites it.
			policyImagePdfList=(List<PolicyImageBO>) resultBo.getResultObj();
			
			// Opens the viewer only when the first attachment's size is above 0 and every
			// attachment is below 1024*1024*4 = 4,194,304 bytes, since the whole list goes to the
			// dialog.
			if (policyImagePdfList != null && policyImagePdfList.size() > 0&&policyImagePdfList.get(0).getAttSize()>0&&maxAttSize(policyImagePdfList)<1024*1024*4) {
				ImageListDialogFragment imageListDialog = new ImageListDialogFragment();
				imageListDialog.setImageList(policyImagePdfList);
	            imageListDialog.show(getFragmentManager(), "");
			} else if(policyImagePdfList != null && policyImagePdfList.size() > 0&&maxAttSize(policyImagePdfList)>= 1024*1024*4){
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "文件超过4M不可查看!");
			}else {
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "影像pdf信息不存在");
			}
			break;	
		default:
			break;
		}
	}
	@Override
	protected void onTableViewLoadMore() {
	}
	/**
	 * Returns 0 for an empty list; for sizes 100, 5,000,000 and 200 it returns 5,000,000.
	 */
	private long maxAttSize(List<PolicyImageBO> list) {
		long max = 0;
		for (PolicyImageBO bo : list) {
			max = Math.max(max, bo.getAttSize());
		}
		return max;
	}
	private class PolicyListAdapter extends UITableViewAdapter {

		@Override
		public int rowsInSection(int section) {
			// Before the first response the list is null, so the table shows zero rows instead of
			// failing.
			return policyImageList != null ? policyImageList.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			// Row -1 maps to type 0 and every real row to type 1.
			if (indexPath.row == -1) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public View viewWithType(int type) {
			// The same row layout is used whatever the type.
			return inflater.inflate(R.layout.renewal_insurance_image_item, null);
		}

		@Override
		public void initViewHolder(int type, View itemView, ViewHolder viewHolder) {
			// Registers the row and each text view so initViewForRowAtIndexPath can look them up
			// by id without searching the view tree again.
			viewHolder.holderView(itemView);
			// 影像上传日期
			viewHolder.holderView(itemView.findViewById(R.id.upload_time));
			// 影像类型
			viewHolder.holderView(itemView.findViewById(R.id.image_mainImageTypeName));
			// 扫描人员
			viewHolder.holderView(itemView.findViewById(R.id.image_empName));
			// 页数
			viewHolder.holderView(itemView.findViewById(R.id.image_pagesize));
			// 文件号
			viewHolder.holderView(itemView.findViewById(R.id.image_fileCode));
			// 机构码
			viewHolder.holderView(itemView.findViewById(R.id.image_institution));
			// 投保人
			viewHolder.holderView(itemView.findViewById(R.id.image_applicantName));
			// 影像名称
			viewHolder.holderView(itemView.findViewById(R.id.imageTypeName));
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder viewHolder) {
			// 影像上传日期
			TextView upload_time = (TextView) viewHolder.findViewById(R.id.upload_time);
			// 影像类型
			TextView image_mainImageTypeName = (TextView) viewHolder.findViewById(R.id.image_mainImageTypeName);
			// 扫描人员
			TextView image_empName = (TextView) viewHolder.findViewById(R.id.image_empName);
			// 页数
			TextView image_pagesize = (TextView) viewHolder.findViewById(R.id.image_pagesize);
			// 文件号
			TextView image_fileCode= (TextView) viewHolder.findViewById(R.id.image_fileCode);
			// 机构码
			TextView image_institution = (TextView) viewHolder.findViewById(R.id.image_institution);
			// 投保人
			TextView image_applicantName= (TextView) viewHolder.findViewById(R.id.image_applicantName);
			// 影像名称
			TextView imageTypeName= (TextView) viewHolder.findViewById(R.id.imageTypeName);			
						
			// Row positions come from rowsInSection, so a non-empty list here always holds this
			// row's index.
			if (policyImageList != null && policyImageList.size() > 0) {
				PolicyImageInfoBO policyImage = policyImageList.get(indexPath.row);
				// Scan time is shown as year-month-day only; the time of day is dropped.
				upload_time.setText(DateUtils.getFormatDate("yyyy-MM-dd",policyImage.getScanTime()));
				// Each field goes through Tools.toString before it is set as text.
				image_mainImageTypeName.setText(Tools.toString(policyImage.getMainImageTypeName()));
				imageTypeName.setText(Tools.toString(policyImage.getImageTypeName()));
				image_empName.setText(Tools.toString(policyImage.getEmpName()));
				image_pagesize.setText(Tools.toString(policyImage.getPageCount()));
				image_fileCode.setText(Tools.toString(policyImage.getFileCode()));
				image_institution.setText(Tools.toString(policyImage.getOrganName()));
				image_applicantName.setText(Tools.toString(policyImage.getApplicantName()));				
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// The row index is used directly as the list position, so rows and list entries stay
			// in the same order.
			PolicyImageInfoBO policyImage = policyImageList.get(indexPath.row);
			HashMap<String, Object>  requestImageMap = new HashMap<String, Object>();
			requestImageMap.put("fileCode", Tools.toString(policyImage.getFileCode()));
			requestImageMap.put("imageTypeId", Tools.toString(policyImage.getImageTypeId()));
			// Handled by the getPolicyImage branch of onResponsSuccess, which decides whether the
			// dialog opens.
			hessianRequest(ImageListFragment.this, getPolicyImage, "影像pdf", new Object[]{requestImageMap,userName},RemoteHttpHeader.RemoteInterfaceTypeOther,true, null);
		}

	}

}
