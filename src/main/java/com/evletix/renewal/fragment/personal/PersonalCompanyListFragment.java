/*
 * A dialog fragment that lets the user walk down the organization tree from their own organization
 * and confirm one at level 3 or deeper. The user's organization, the first level-1 organization
 * and the tree are read through BusiService. Tapping a row with children moves the list down one
 * level. Tapping a leaf only changes the last segment of a "|"-separated path shown in
 * subcompanys. The back button, the head-company link and the list clicks all change the same
 * selection fields, path string and flags, and then refresh the shared adapter.
 */
package com.evletix.renewal.fragment.personal;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.dbservice.BusiService;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCompanyListFragment extends BaseListDialoglFragment {

	public final static int SELECTED_COMPANY = 9999;

	private TextView selected_company;
	private TextViewEllipsize subcompanys;
	private Button btn_conf;
	private TextView head_company;
	private int currentOrgLevel;
	private ListView companyListUiTabView;
	private LayoutInflater inflater;
	private String selectedOrgId;
	private Map selectedOrgInfoList;
	private String currentLevel;
	/**
	 * These queries run when the fragment object is built, before any view exists; the map must
	 * hold "orgNameList".
	 */
	private Map firstOrgInfoList = BusiService.queryOrgInfoList("1");
	private List firstOrgNameList = (List) firstOrgInfoList.get("orgNameList");
	private List showOrgNameList;
	private List showOrgIdList;
	private CompanyListAdapter companyListAdapter;

	private String headCompany;
	/**
	 * The login user's organization is loaded at construction; initWidgets later reads its
	 * "orgName" and "orgLevel" entries.
	 */
	private String loginUserOrgId = RenewalApplication.getInstance().getLoginUser().getOrganId();
	private Map userOrgInfoList = BusiService.queryCurrentOrgInfoList(loginUserOrgId);
	private String defaultOrgName;
	private String userLevel;
	private int loginUserOrgLevel;
	private String userSubCompanys;
	private boolean hasSubCompany;
	/**
	 * This is true while the last list click was a leaf, so the path's final segment is that leaf
	 * and a later click replaces it rather than appending.
	 */
	private boolean isFirstNoSub = false;

	/**
	 * This is true until a leaf has been appended at the current level; after that, other leaf
	 * clicks overwrite the last segment.
	 */
	boolean isfirst = true;

	protected UITableViewAdapter setTableViewAdapter() {
		return null;
	}

	protected void setTableView() {

	}

	protected void initStyle() {

	}

	/**
	 * initTitle and initWidgets look up their views in fgCenterView and fgView, so this method
	 * must run before them.
	 */
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		fgCenterView = (LinearLayout) inflater.inflate(R.layout.renewal_personal_my_title, null);
		fgView = this.inflater.inflate(R.layout.renewal_personal_company_list, null);
		return fgView;
	}

	protected void initTitle() {
		ImageView my_common_back_btn = (ImageView) fgCenterView
				.findViewById(R.id.my_common_back_btn);
		ImageView my_dialog_close = (ImageView) fgCenterView.findViewById(R.id.my_dialog_close);
		TextView my_tv_camera = (TextView) fgCenterView.findViewById(R.id.my_tv_camera);
		TextView my_common_title = (TextView) fgCenterView.findViewById(R.id.my_common_title);
		RelativeLayout myCommonTitleLayoutId = (RelativeLayout) fgCenterView
				.findViewById(R.id.myCommonTitleLayoutId);
		my_common_title.setText("机构");
		// The size is in raw pixels, so it does not scale with the user's font setting.
		my_common_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
		my_dialog_close.setVisibility(View.VISIBLE);
		my_common_back_btn.setVisibility(View.VISIBLE);
		my_common_back_btn.setOnClickListener(new OnClickListener() {
			private Map orgInfoList;
			private Map lastOrgInfoList;

			public void onClick(View v) {
				// Going back is only allowed while the selection is deeper than the login user's
				// own level, so the user can never climb above their own organization.
				if (currentOrgLevel > loginUserOrgLevel) {// 确实是返回了
					currentOrgName = selected_company.getText().toString();
					orgInfoList = BusiService.queryOrgInfoListFromName1(currentOrgName);
					String parentOrgId = orgInfoList.get("parentOrgId").toString();

					lastOrgInfoList = BusiService.queryCurrentOrgInfoList(parentOrgId);
					String lastOrgName = lastOrgInfoList.get("orgName").toString();
					selected_company.setText(lastOrgName);
					currentOrgName = lastOrgName;
					getSelectedInfo1(currentOrgName);
					// setSubCompanys reads the field currentOrgName, so the assignment above must
					// happen before this call.
					userSubCompanys = setSubCompanys(selectedOrgInfoList);
					subcompanys.setText(userSubCompanys);
					companyListAdapter.notifyDataSetChanged();
				}
				// 重置部分操作
				isFirstNoSub = false;
				isfirst = true;
			}
		});

		my_dialog_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (mOnDialogDismissListener != null) {
					mOnDialogDismissListener.OnDialogDismiss();
				}
			}
		});
	}

	protected void initWidgets() {
		selected_company = (TextView) fgView.findViewById(R.id.tv_company);
		btn_conf = (Button) fgView.findViewById(R.id.btn_conf);
		head_company = (TextView) fgView.findViewById(R.id.head_company);
		subcompanys = (TextViewEllipsize) fgView.findViewById(R.id.tv_subcompanys);

		// The user's organization is the starting selection; its level is also the floor for the
		// back button.
		defaultOrgName = userOrgInfoList.get("orgName").toString();
		selected_company.setText(defaultOrgName);
		if (firstOrgNameList.isEmpty()) {
			headCompany = "1-样例总部";
		} else {
			headCompany = firstOrgNameList.get(0).toString();
		}
		head_company.setText(headCompany);
		userLevel = userOrgInfoList.get("orgLevel").toString();
		loginUserOrgLevel = Integer.parseInt(userLevel);
		currentOrgName = selected_company.getText().toString();
		// A level-1 user starts with an empty path, because paths begin at level 2; the name
		// lookup also uses a different service variant.
		if (userLevel.equals("1")) {
			getSelectedInfo(currentOrgName);
			userSubCompanys = "";
		} else {
			getSelectedInfo1(currentOrgName);
			userSubCompanys = setSubCompanys(selectedOrgInfoList);
		}

		subcompanys.setText(userSubCompanys);

		companyListUiTabView = (ListView) fgView.findViewById(R.id.companyListUiTabView);
		companyListAdapter = new CompanyListAdapter();
		companyListUiTabView.setAdapter(companyListAdapter);
	}

	private String currentOrgName;

	/**
	 * This loads the named organization's id and level into the selection fields and shows its
	 * children. If it has no children, the shown lists stay as they were, so a leaf keeps its
	 * siblings on screen.
	 */
	private void getSelectedInfo(String currentOrgName) {
		selectedOrgInfoList = BusiService.queryOrgInfoListFromName2(currentOrgName);
		selectedOrgId = selectedOrgInfoList.get("orgId").toString();
		currentLevel = selectedOrgInfoList.get("orgLevel").toString();
		currentOrgLevel = Integer.parseInt(currentLevel);
		if (getSubOrgNameList(selectedOrgId).size() != 0) {
			showOrgNameList = getSubOrgNameList(selectedOrgId);
			showOrgIdList = getSubOrgIdList(selectedOrgId);
		}
	}

	/**
	 * This works the same way as getSelectedInfo, but it resolves the name through
	 * queryOrgInfoListFromName.
	 */
	private void getSelectedInfo1(String currentOrgName) {
		selectedOrgInfoList = BusiService.queryOrgInfoListFromName(currentOrgName);
		selectedOrgId = selectedOrgInfoList.get("orgId").toString();
		currentLevel = selectedOrgInfoList.get("orgLevel").toString();

		currentOrgLevel = Integer.parseInt(currentLevel);
		if (getSubOrgNameList(selectedOrgId).size() != 0) {
			showOrgNameList = getSubOrgNameList(selectedOrgId);
			showOrgIdList = getSubOrgIdList(selectedOrgId);
		}
	}

	/**
	 * This returns the child ids in service order, or null when the service returns no map.
	 */
	private List getSubOrgIdList(String orgId) {
		Map orgMap = BusiService.querySubOrgInfoList(orgId);
		if (orgMap != null) {
			List subOrgIdLi = (List) orgMap.get("orgIdList");
			return subOrgIdLi;
		}
		return null;
	}

	/**
	 * This returns the child names, in the same order as getSubOrgIdList, or null when the service
	 * returns no map.
	 */
	private List getSubOrgNameList(String selectedOrgId2) {
		Map orgMap = BusiService.querySubOrgInfoList(selectedOrgId2);
		if (orgMap != null) {
			List subOrNameLi = (List) orgMap.get("orgNameList");
			return subOrNameLi;
		}
		return null;
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

		btn_conf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A level above 2 means level 3 or deeper; the parent receives the displayed path
				// text as message.obj.
				if (currentOrgLevel > 2) {// 要求必须选到3级才行
					// 利用Message传递值到父窗口
					Message message = new Message();
					message.obj = subcompanys.getText();
					postMessage(message);
					dismiss();
					if (mOnDialogDismissListener != null) {
						mOnDialogDismissListener.OnDialogDismiss();
					}
				} else {
					DialogHelper.showConfirmDialog(getActivity(), "", "至少选至三级机构");
				}
			}
		});

		head_company.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				// Both lists are replaced before the check below; getSelectedInfo then overrides
				// them with the level-1 organization's children if it has any.
				showOrgNameList = BusiService.queryOrgNameListFromLevel("2");
				showOrgIdList = BusiService.queryOrgIdListFromLevel("2");
				// Requires at least one level-1 org; without one the tap does nothing.
				if (firstOrgNameList.isEmpty()) {
					return;
				}
				selected_company.setText(firstOrgNameList.get(0).toString());
				getSelectedInfo(firstOrgNameList.get(0).toString());
				subcompanys.setText("");
				// 从总部重新选择: 清空已选路径
				userSubCompanys = "";
				isFirstNoSub = false;
				isfirst = true;
				companyListAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initWidgetsData() {

	}

	/**
	 * The service map must contain an "orgIdList" that is an ArrayList; an empty list means a
	 * leaf.
	 */
	private boolean isHasSubCompanys(String string) {
		Map subListSize = BusiService.querySubOrgInfoList(string);
		ArrayList orgIdList = (ArrayList) subListSize.get("orgIdList");
		if (orgIdList.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	private class CompanyListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null or empty name list gives zero rows.
			return showOrgNameList != null && showOrgNameList.size() > 0 ? showOrgNameList.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getContext(), R.layout.company_list_item, null);
				holder.subcompany_item = (RelativeLayout) convertView
						.findViewById(R.id.subcompany_item);
				holder.subcompanyname = (TextView) convertView.findViewById(R.id.subcompanyname);
				holder.subcompany_arrow = (ImageView) convertView.findViewById(R.id.subcompany_arrow);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			// Returning false consumes nothing, so the touch is handled as if no listener were
			// set.
			holder.subcompanyname.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}

			});

			final String selectedItemName = showOrgNameList.get(position).toString();
			// The id list must match the name list in length and order, because both are indexed
			// by the same position.
			final String selectedItemId = showOrgIdList.get(position).toString();
			holder.subcompanyname.setText(showOrgNameList.get(position).toString());

			// Every row bind runs one sub-organization query to decide whether the arrow is shown.
			hasSubCompany = isHasSubCompanys(showOrgIdList.get(position).toString());
			if (hasSubCompany) {
				holder.subcompany_arrow.setVisibility(View.VISIBLE);
			} else {
				holder.subcompany_arrow.setVisibility(View.GONE);
			}

			holder.subcompany_item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selected_company.setText(selectedItemName);
					// This updates currentOrgLevel, which the confirm button checks, and it
					// updates currentOrgName through the selection lookup.
					getSelectedInfo(selectedItemName);

					hasSubCompany = isHasSubCompanys(selectedItemId);

					if (hasSubCompany) {

						// Suppose the path is "B|C|x" and x was a leaf. Clicking the non-leaf D
						// cuts the path at its last "|" and gives "B|C|D".
						if (isFirstNoSub) {
							int lastIndex = userSubCompanys.lastIndexOf("|");

							userSubCompanys = userSubCompanys.substring(0, lastIndex);
							userSubCompanys = userSubCompanys + "|" + selectedItemName;
							showOrgNameList = getSubOrgNameList(selectedItemId);
							showOrgIdList = getSubOrgIdList(selectedItemId);
							companyListAdapter.notifyDataSetChanged();

						} else {
							// This checks the displayed text rather than the field; an empty
							// display means D becomes the whole path.
							if (subcompanys.getText().toString().length() == 0) {
								userSubCompanys = selectedItemName;
							} else {
								userSubCompanys = userSubCompanys + "|" + selectedItemName;
							}
							showOrgNameList = getSubOrgNameList(selectedItemId);
							showOrgIdList = getSubOrgIdList(selectedItemId);
							companyListAdapter.notifyDataSetChanged();

						}
						// The new child list is shown from its top row.
						companyListUiTabView.setSelection(0);
						// 进入新层级: 路径以该节点结尾
						isFirstNoSub = false;
						isfirst = true;
					} else {

						// Suppose the path is "B|C". The first leaf click on x at row 2 gives
						// "B|C|x" and stores row 2.
						if (isfirst) {

							userSubCompanys = userSubCompanys + "|" + selectedItemName;
							PersonalCompanyListFragment.this.position = position;
							isfirst = false;
						}else{
							// A later click on leaf y at row 4 replaces x, giving "B|C|y", and
							// stores row 4. Clicking the stored row again leaves the path
							// unchanged.
							if(position != PersonalCompanyListFragment.this.position){
								int lastIndex = userSubCompanys.lastIndexOf("|");

								userSubCompanys = userSubCompanys.substring(0, lastIndex);
								userSubCompanys = userSubCompanys + "|" + selectedItemName;
								PersonalCompanyListFragment.this.position = position;
							}
						}

						isFirstNoSub = true;
					}

					subcompanys.setText(userSubCompanys);

				}
			});

			return convertView;
		}
	}

	/**
	 * This holds the row of the leaf whose name currently ends the path; it is compared on later
	 * leaf clicks.
	 */
	int position;

	/**
	 * Caches one row's views in the row's tag so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public RelativeLayout subcompany_item;
		public TextView subcompanyname;
		public ImageView subcompany_arrow;
	}

	// 生成从二级机构到当前机构、以"|"分隔的机构路径；一级机构返回空串
	private String setSubCompanys(Map OrgInfoList) {
		String currentLevel_1 = OrgInfoList.get("orgLevel").toString();
		StringBuffer subCompan = new StringBuffer();
		// The path is built from the field currentOrgName, not from the passed map's name.
		subCompan.append(currentOrgName);
		String subCompanytosubCompany = "";

		if (!currentLevel_1.equals("1")) {
			// 获取更高级选项，逆推回去
			String orgId = (String) BusiService.queryOrgInfoListFromName(currentOrgName).get(
					"parentOrgId");

			String level = (String) BusiService.queryCurrentOrgInfoList(orgId).get("orgLevel");
			String orgName_1 = (String) BusiService.queryCurrentOrgInfoList(orgId).get("orgName");

			Map app = new HashMap();

			// Say the current organization is C at level 3, its parent B at level 2, and B's
			// parent A at level 1. Starting from "C", the loop prepends B to get "B|C", moves to
			// A, and stops because A's level is "1".
			while (!BusiService.queryCurrentOrgInfoList2(orgId).isEmpty()
					&& !BusiService.queryCurrentOrgInfoList2(orgId).get("orgLevel").equals("1")) {

				app = BusiService.queryCurrentOrgInfoList2(orgId);
				orgId = (String) app.get("parentOrgId");
				level = (String) app.get("orgLevel");
				orgName_1 = (String) app.get("orgName");
				subCompan.insert(0, orgName_1 + "|");
			}
			subCompanytosubCompany = subCompan.toString();

		}

		return subCompanytosubCompany;
	}

	/**
	 * This returns the info map of the given organization's parent, looked up by its
	 * "parentOrgId".
	 */
	private Map getLastOrgInfoList(Map orgInfoList_1) {
		// 获取当前选中机构的parentId
		String currentParentId = orgInfoList_1.get("parentOrgId").toString();
		Map lastOrgInfoList = BusiService.queryCurrentOrgInfoList2(currentParentId);
		return lastOrgInfoList;
	}

}
