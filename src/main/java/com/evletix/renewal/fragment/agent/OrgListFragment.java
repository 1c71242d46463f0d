/*
 * Shows an organization tree in a dialog, letting the user drill down from their own organization
 * to a unit at level three or deeper, and returns the chosen path as a "|"-joined string. Org data
 * comes from BusiService maps. The level on screen is held in showOrgNameList and showOrgIdList,
 * which the list adapter reads by position. initWidgets sets the starting org and path. A row
 * click either descends into a branch's children or swaps the path's last segment for a leaf,
 * while the back button climbs to the parent and rebuilds the path from the database.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgListFragment extends BaseListDialoglFragment{

	private ListView companyListUiTabView;
	private TextView selected_company;
	/**一级机构Map**/
	private Map firstOrgInfoList = BusiService.queryOrgInfoList("1");
	/**一级机构名称List**/
	private List firstOrgNameList = (List) firstOrgInfoList.get("orgNameList");
	/**
	 * These fields run queries while the fragment is constructed, so a logged-in user and the org
	 * data must exist before it is created; userOrgInfoList holds the user's own org, which
	 * becomes the starting selection.
	 */
	private String loginUserOrgId = RenewalApplication
			.getInstance().getLoginUser().getOrganId();
	private Map userOrgInfoList = BusiService.queryCurrentOrgInfoList(loginUserOrgId);
	/**
	 * Parallel lists of the names and ids shown as rows; getView pairs them by index, so they must
	 * stay the same length and order.
	 */
	private List showOrgNameList;
	private List showOrgIdList;
	private Button btn_conf;
	private CompanyListAdapter companyListAdapter;
	/**用户所属机构层级**/
	private String userLevel;
	/**用户所属机构名称**/
	private String defaultOrgName;
	/**当前机构名称**/
	private String currentOrgName;
	private String currentLevel;
	/**当前机构层级**/
	private int currentOrgLevel;
	/**
	 * Level of the user's own org; the back button will not climb while currentOrgLevel is at or
	 * below it.
	 */
	private int loginUserOrgLevel;
	private String headCompany;
	private TextView head_company;
	private String selectedOrgId;
	private TextViewEllipsize subcompanys;
	private String userSubCompanys;
	private boolean hasSubCompany;
	/**
	 * Position of the leaf row last appended to the path, compared on later leaf clicks so that
	 * clicking the same leaf again leaves the path unchanged.
	 */
	int position;
	private LayoutInflater inflater;
	//上次选中的是否为无下级机构的机构
	private boolean isFirstNoSub = false;
	/**
	 * True until a leaf has been appended at the current level; together with isFirstNoSub it
	 * decides whether a click appends a segment or replaces the last one, and both are reset
	 * whenever the list changes level.
	 */
	boolean isfirst = true;
	
	
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		return null;
	}

	@Override
	protected void setTableView() {}

	@Override
	protected void initStyle() {}

	@Override
	protected void initTitle() {
		
		ImageView my_common_back_btn = (ImageView) fgCenterView
				.findViewById(R.id.my_common_back_btn);
		ImageView my_dialog_close = (ImageView) fgCenterView
				.findViewById(R.id.my_dialog_close);
		TextView cameraText = (TextView)fgCenterView.findViewById(R.id.my_tv_camera);
		TextView my_common_title = (TextView) fgCenterView
				.findViewById(R.id.my_common_title);
		RelativeLayout layout = (RelativeLayout)fgCenterView.findViewById(R.id.myCommonTitleLayoutId);
		my_common_title.setText("机构");
		my_common_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
		my_dialog_close.setVisibility(View.VISIBLE);
		my_common_back_btn.setVisibility(View.VISIBLE);
		//给返回键设置事件侦听----返回上级机构
		my_common_back_btn.setOnClickListener(new View.OnClickListener() {
			private Map orgInfoList;
			private Map lastOrgInfoList;

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Climbs one level only while the shown org is below the user's own org, so the
				// user can never go above it.
				if (currentOrgLevel > loginUserOrgLevel) {
						currentOrgName = selected_company
								.getText().toString();	
	
						// Looks up the shown org by name to find its parent, then loads the
						// parent's record to get its display name.
						orgInfoList = BusiService.queryOrgInfoListFromName1(currentOrgName);
						String parentId = orgInfoList.get("parentOrgId")
								.toString();
						lastOrgInfoList = BusiService.queryCurrentOrgInfoList(parentId);
						String lastOrgName = lastOrgInfoList.get("orgName")
								.toString();
						selected_company.setText(lastOrgName);
						currentOrgName = lastOrgName;
						// Reloads the selection and child lists for the parent and rebuilds the
						// path from the database, so any leaf segment picked by hand is dropped.
						getSelectedInfo1(currentOrgName);
						userSubCompanys =setSubCompanys(selectedOrgInfoList);
						subcompanys.setText(userSubCompanys);
						companyListAdapter.notifyDataSetChanged();
				}
				// Resets the leaf flags so the next row click appends rather than replaces.
				isFirstNoSub = false;
				isfirst  = true;
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		my_dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Closes without posting a message; the listener is told of the dismissal either
				// way.
				OrgListFragment.this.dismiss();
				if(mOnDialogDismissListener!=null){
					mOnDialogDismissListener.OnDialogDismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}
	


	@Override
	protected void initWidgets() { 
		selected_company = (TextView) fgView
				.findViewById(R.id.tv_company);
		btn_conf = (Button) fgView.findViewById(R.id.btn_conf);
		head_company = (TextView) fgView.findViewById(R.id.head_company);
		subcompanys = (TextViewEllipsize) fgView.findViewById(R.id.tv_subcompanys);
		/**设置默认客户经理所属机构名称*/
		defaultOrgName = userOrgInfoList.get("orgName").toString();
		// The user's own org is the starting selection.
		selected_company.setText(defaultOrgName);
		/**设置一级机构名称*/
		if(firstOrgNameList.isEmpty()){
			// Fallback shown when no level-1 org is returned.
			headCompany = "1-示例总公司";
		}else{
			headCompany = firstOrgNameList.get(0).toString();
		}
		head_company.setText(headCompany);
		/**获取当前选中机构信息*/
		userLevel = userOrgInfoList.get("orgLevel").toString();
		loginUserOrgLevel = Integer.parseInt(userLevel);
		currentOrgName = selected_company.getText().toString();
		// For a level-1 user the org is looked up through queryOrgInfoListFromName2 and the path
		// starts empty; otherwise queryOrgInfoListFromName is used and the path is prebuilt from
		// level 2 down to the user's org by setSubCompanys.
		if(userLevel.equals("1")){
			//如果用户级别为一级，则获取选中机构信息
			getSelectedInfo(currentOrgName);
			userSubCompanys = "";
		}else{
			getSelectedInfo1(currentOrgName);
			userSubCompanys =setSubCompanys(selectedOrgInfoList);
		}
		subcompanys.setText(userSubCompanys);
		
		companyListUiTabView = (ListView) fgView
				.findViewById(R.id.companyListUiTabView);
		// The adapter reads showOrgNameList and showOrgIdList, filled by the getSelectedInfo call
		// above.
		companyListAdapter = this.new CompanyListAdapter();
		companyListUiTabView.setAdapter(companyListAdapter);
	}

	private Map selectedOrgInfoList;
	/**
	 * Loads the named org into selectedOrgInfoList, selectedOrgId and currentOrgLevel. The shown
	 * lists are replaced by its children only when it has any; for a leaf the previous level stays
	 * on screen, which lets the user pick among sibling leaves.
	 */
	private void getSelectedInfo(String currentOrgName) {
		selectedOrgInfoList = BusiService //获取所选机构信息Map
				.queryOrgInfoListFromName2(currentOrgName);
		selectedOrgId = //获取所选机构ID
				selectedOrgInfoList.get("orgId").toString();
		currentLevel = selectedOrgInfoList //获取所选机构层级
				.get("orgLevel").toString();
		currentOrgLevel = Integer.parseInt(currentLevel);

		if(getSubOrgNameList(selectedOrgId).size() != 0){
			showOrgNameList = getSubOrgNameList(selectedOrgId);//获取下级机构名称List
			showOrgIdList = getSubOrgIdList(selectedOrgId);//获取下级机构ID List
		}
	}
	/**
	 * Same as getSelectedInfo except that the org is looked up with queryOrgInfoListFromName, the
	 * lookup setSubCompanys also uses.
	 */
	private void getSelectedInfo1(String currentOrgName) {
		selectedOrgInfoList = BusiService 
				.queryOrgInfoListFromName(currentOrgName);
		selectedOrgId = //获取所选机构ID
				selectedOrgInfoList.get("orgId").toString();
		currentLevel = selectedOrgInfoList //获取所选机构层级
				.get("orgLevel").toString();
		currentOrgLevel = Integer.parseInt(currentLevel);
		if(getSubOrgNameList(selectedOrgId).size() != 0){
			showOrgNameList = getSubOrgNameList(selectedOrgId);//获取下级机构名称List
			showOrgIdList = getSubOrgIdList(selectedOrgId); //获取下级机构ID List
		}
	}
	
	/**
	 * Returns the child ids from querySubOrgInfoList, or null when that query returns null;
	 * getSubOrgNameList does the same for names.
	 */
	private List getSubOrgIdList(String selectedOrgId) {
		Map subOrgInfoList = BusiService.querySubOrgInfoList(selectedOrgId);
		List subOrgIdList = null;
		if(subOrgInfoList!=null){
			subOrgIdList = (List) subOrgInfoList.get("orgIdList");
		}
		return subOrgIdList;
	}

	private List getSubOrgNameList(String selectedOrgId) {
		Map subOrgInfoList = BusiService.querySubOrgInfoList(selectedOrgId);
		List subOrgNameList = null;
		if(subOrgInfoList!=null){
			subOrgNameList = (List) subOrgInfoList.get("orgNameList");
		}
		return subOrgNameList;
	}

	/**设置所选机构下级机构字符串
	 * @param selectedOrgInfoList 
	 * @return*/
	private String setSubCompanys(Map selectedOrgInfoList) {
		String currentOrgNameSub = "";
		// Returns an empty string for a level-1 org. Otherwise the path starts with the field
		// currentOrgName, not the name in the map, so callers set that field first.
		String currentLevelSub = selectedOrgInfoList.get("orgLevel").toString();
		StringBuffer strBuffer = new StringBuffer(currentOrgName);
		if(!currentLevelSub.equals("1")){
			Map orgNameUserID = BusiService.queryOrgInfoListFromName(currentOrgName);
			String parentId = (String) orgNameUserID.get("parentOrgId");
			String currentLevelUser = (String) BusiService.queryCurrentOrgInfoList(parentId)
					.get("orgLevel");
			String currentOrgNameUser = (String) BusiService.queryCurrentOrgInfoList(parentId)
					.get("orgName");
			
			Map parentIdZi = new HashMap();
			// Walks up parent by parent, prepending each ancestor's name and "|". It stops at the
			// level-1 ancestor, which is left out, or when a lookup comes back empty. Example: C
			// at level 4, with parent B at level 3 and grandparent A at level 2, gives "A|B|C"; a
			// level-2 org yields just its own name.
			while((!BusiService.queryCurrentOrgInfoList2(parentId).isEmpty())&&(BusiService.queryCurrentOrgInfoList2(parentId)
					.get("orgLevel").equals("1"))==false){
				parentIdZi = BusiService.queryCurrentOrgInfoList2(parentId);
				
				String parentIdSub = (String) parentIdZi.get("parentOrgId");
				String currentLevelSubSub = (String) parentIdZi.get("orgLevel");
				String currentOrgNameSubSub = (String) parentIdZi.get("orgName");
				// Moves to the next ancestor for the loop test.
				parentId = parentIdSub;
				strBuffer.insert(0, currentOrgNameSubSub+"|");
			}
			currentOrgNameSub = strBuffer.toString();
		}
		return currentOrgNameSub;
	}
	private Map getLastOrgInfoList(Map orgInfoList){
		String currentParentId = orgInfoList.get("parentOrgId").toString();
		return BusiService.queryCurrentOrgInfoList2(currentParentId);
	}
	/**是否有下级机构*/
	private boolean isHasSubCompanys(String selectedOrgId) {
		Map subOrgInfoList = BusiService.querySubOrgInfoList(selectedOrgId);
		ArrayList subOrgIdList = (ArrayList) subOrgInfoList.get("orgIdList");
		// Casts the id list to ArrayList and reports whether any child id exists.
		return !(subOrgIdList.isEmpty());
	}
	@Override
	protected void initWidgetsBackground() {}

	@Override
	protected void initWidgetsEvent() {
		//给确定按钮绑定事件侦听
		btn_conf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Only an org at level 3 or deeper can be confirmed; otherwise a dialog asks for
				// at least a level-3 org.
				if(currentOrgLevel > 2){
					Message msg = new Message();
					// The message carries the shown path text, not an org id.
					msg.obj = subcompanys.getText();//获取下级机构字符串
					postMessage(msg);
					OrgListFragment.this.dismiss();
					if(mOnDialogDismissListener!=null){
						mOnDialogDismissListener.OnDialogDismiss();
					}
				}else{
					DialogHelper.showConfirmDialog(getActivity(), "", "至少选至三级机构");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		Bundle bundle = this.getArguments();
		// The head org is clickable only when the distributeState argument equals the literal
		// checked here; getArguments must return a non-null bundle for this method to proceed.
		if(bundle.getString("distributeState") != null && bundle.getString("distributeState").equals("未分配")){
			//给一级机构绑定事件侦听
			head_company.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Shows every level-2 org and selects the first level-1 org. Because
					// getSelectedInfo runs afterwards, that org's children replace these lists
					// when it has any. The path and leaf flags are cleared.
					showOrgNameList = BusiService.queryOrgNameListFromLevel("2");
					showOrgIdList = BusiService.queryOrgIdListFromLevel("2"); 
					selected_company.setText(firstOrgNameList.get(0).toString());
					getSelectedInfo(firstOrgNameList.get(0).toString());
					subcompanys.setText("");
					userSubCompanys = "";
					isFirstNoSub = false;
					isfirst = true;
					companyListAdapter.notifyDataSetChanged();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}

	@Override
	protected void initWidgetsData() {}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The title view goes to fgCenterView and the body to fgView; initTitle and initWidgets
		// find their views in these, so this method must run before them.
		this.inflater=inflater;
		fgCenterView=(LinearLayout) inflater.inflate(R.layout.renewal_personal_my_title, null);
		fgView=this.inflater.inflate(R.layout.renewal_personal_company_list, null);
		return fgView;
	}
	
	public static final int SELECTED_COMPANY = 9999;
	
	
	/**
	 * Caches a row's child views on its tag so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView subcompany_arrow;
		public RelativeLayout subcompany_item;
		public TextView subcompanyname;
	}
	/**
	 * 适配器类
	 * 
	 */
	private class CompanyListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// No rows while the list is null or empty.
			if(showOrgNameList == null || showOrgNameList.size()<=0){
				return 0;
			}
			return showOrgNameList.size();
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
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(getContext(),
						R.layout.company_list_item, null);
		
				viewHolder.subcompany_item = (RelativeLayout) convertView
						.findViewById(R.id.subcompany_item);
				viewHolder.subcompanyname = (TextView) convertView
						.findViewById(R.id.subcompanyname);
				viewHolder.subcompany_arrow = (ImageView) convertView
						.findViewById(R.id.subcompany_arrow);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Returns false so that touches still reach the row's click handling.
			viewHolder.subcompanyname.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			//获取当前选中机构名称和机构ID
			final String selectedItemName = showOrgNameList.get(position).toString();
			final String selectedItemId = showOrgIdList.get(position).toString();
			viewHolder.subcompanyname.setText(showOrgNameList.get(position).toString());
			//获取是否有下级机构，如果有则显示箭头
			hasSubCompany = isHasSubCompanys(showOrgIdList.get(position).toString());
			// The arrow comes from a sub-org query run for every bound row.
			if(hasSubCompany){
				viewHolder.subcompany_arrow.setVisibility(View.VISIBLE);
			}else{
				viewHolder.subcompany_arrow.setVisibility(View.GONE);
			}
			
				// A click selects the row's org: a branch moves the list down into its children,
				// while a leaf only edits the path.
				viewHolder.subcompany_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						selected_company.setText(selectedItemName);
						getSelectedInfo(selectedItemName);
						hasSubCompany = isHasSubCompanys(selectedItemId);
						if (hasSubCompany) {
							// After a leaf was picked, the leaf's segment is swapped for the
							// branch; otherwise the branch is appended. Example: path "A|B" plus
							// leaf C gives "A|B|C", then clicking branch D gives "A|B|D" and the
							// list shows D's children.
							if(isFirstNoSub){
								int index = userSubCompanys.lastIndexOf("|");
								// With no "|" in the path, the whole path is replaced by the new
								// name.
								userSubCompanys=index < 0 ? "" : userSubCompanys.substring(0, index)+"|";
								userSubCompanys+=selectedItemName;
								showOrgNameList = getSubOrgNameList(selectedItemId);
								showOrgIdList = getSubOrgIdList(selectedItemId);
								companyListAdapter.notifyDataSetChanged();
							}else{
								// The shown text equals userSubCompanys after every update, so an
								// empty text means the path has no segment yet.
								if(subcompanys.getText().length()==0){
									userSubCompanys =selectedItemName;
								}else{
									userSubCompanys +="|"+selectedItemName;
								}
								showOrgNameList = getSubOrgNameList(selectedItemId);
								showOrgIdList = getSubOrgIdList(selectedItemId);
								companyListAdapter.notifyDataSetChanged();
							}
							// Scrolls back to the first row of the new level.
							companyListUiTabView.setSelection(0);
							isFirstNoSub = false;
							isfirst = true;
						}else{
							// The first leaf at this level is appended and its position
							// remembered. A later, different leaf replaces the last segment, so
							// "A|B|C" becomes "A|B|E"; clicking the same leaf again changes
							// nothing.
							if(isfirst){
								userSubCompanys = userSubCompanys.length()==0 ? selectedItemName : userSubCompanys+"|"+selectedItemName;
								OrgListFragment.this.position = position;
								isfirst=false;
							}else{
								if(position != OrgListFragment.this.position){
									int index = userSubCompanys.lastIndexOf("|");
									userSubCompanys=index < 0 ? "" : userSubCompanys.substring(0, index)+"|";
									userSubCompanys+=selectedItemName;
									OrgListFragment.this.position = position;
								}
							}
							isFirstNoSub = true;
						}
						subcompanys.setText(userSubCompanys);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
			return convertView;
		}

	}


}
