/*
 * Shows a dialog that lets the user walk down the organization tree from their own organization
 * and pick one, building a "|"-separated path of the chosen names. The constructor loads the
 * level-1 and login-user organization records, and initWidgets fills the header, the starting path
 * and the first child list. Each row click in CompanyListAdapter reloads the selected
 * organization's level and children, then extends or rewrites userSubCompanys. The back button
 * climbs to the parent while the current level is deeper than the user's own, and the confirm
 * button posts the path only when the selected level is above 2. Shared fields carry state between
 * these handlers: the current level, the child name and id lists, the path, and the isfirst,
 * isFirstNoSub and position flags.
 */
package com.evletix.renewal.fragment.dailyrecord;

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

public class DailyRecordOrgListFragment extends BaseListDialoglFragment {
	public final static int SELECTED_COMPANY = 9999;

	private Button btn_conf;
	private LayoutInflater inflater;
	private ListView companyListUiTabView;
	private CompanyListAdapter companyListAdapter;


	private TextView head_company;
	private TextView selected_company;
	private TextViewEllipsize subcompanys;


	private String userSubCompanys;
	private String currentOrgName;
	private String headCompany;



	/**
	 * Names of level-1 organizations, read from the map's "orgNameList" entry; only the first one
	 * is shown as the head company.
	 */
	private List firstOrgNameList;
	private Map firstOrgInfoList;

	private String loginUserOrgId;
	/**
	 * Record of the organization currently shown as selected; its "orgLevel" feeds
	 * currentOrgLevel, and the record is passed to setSubCompanys.
	 */
	private Map selectedOrgInfoList;
	private int currentOrgLevel;  //当前查询出的机构层级
	private int loginUserOrgLevel; //登录用户机构层级
	private String currentLevel; //当前查询出的机构层级

	private String userLevel;

	/**
	 * Parallel with showOrgIdList by index, since getView reads both at the same position.
	 * getSelectedInfo replaces the two lists only when the selected organization has children, so
	 * a leaf selection leaves the sibling list on screen.
	 */
	private List showOrgNameList; //传递的子机构名称数组
	private List showOrgIdList; //传递的子机构id数组
	private String defaultOrgName;
	private String selectedOrgId;
	private Map userOrgInfoList;


	/**
	 * The database lookups run at construction, so the level-1 list and the user's organization
	 * record exist before initWidgets reads them; the login user must already be set on the
	 * application.
	 */
	public DailyRecordOrgListFragment() {
		super();
		//得到一级机构的机构名称
		firstOrgInfoList = BusiService.queryOrgInfoList("1");
		firstOrgNameList =  (List) firstOrgInfoList.get("orgNameList");
		loginUserOrgId = RenewalApplication.getInstance().getLoginUser().getOrganId();
		userOrgInfoList = BusiService.queryCurrentOrgInfoList(loginUserOrgId);
	}

	boolean isfirst = true;
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// The title layout is kept in fgCenterView for initTitle, and only the body view is
		// returned.
		fgCenterView = (LinearLayout)inflater.inflate(R.layout.renewal_personal_my_title, null);
		fgView = this.inflater.inflate(R.layout.renewal_personal_company_list, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		ImageView my_common_back_btn = (ImageView) fgCenterView.findViewById(R.id.my_common_back_btn);
		ImageView my_dialog_close = (ImageView) fgCenterView.findViewById(R.id.my_dialog_close);
		TextView my_tv_camera = (TextView) fgCenterView.findViewById(R.id.my_tv_camera);
		TextView my_common_title = (TextView) fgCenterView.findViewById(R.id.my_common_title);
		RelativeLayout myCommonTitleLayoutId = (RelativeLayout) fgCenterView.findViewById(R.id.myCommonTitleLayoutId);
		my_common_title.setText("机构");
		my_common_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
		my_dialog_close.setVisibility(View.VISIBLE);


		my_common_back_btn.setVisibility(View.VISIBLE);
		my_common_back_btn.setOnClickListener(new View.OnClickListener() {

			private Map orgInfoList;
			private Map lastOrgInfoList;

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (currentOrgLevel>loginUserOrgLevel) {//查询子机构者不是登录用户所在机构
					// Looks up the displayed organization by name, then its parent by id, and
					// makes the parent the selection. For example, with C showing under B, B
					// becomes selected, getSelectedInfo1 loads B's children and setSubCompanys
					// rebuilds the path for B.
					currentOrgName = selected_company.getText().toString();
					orgInfoList = BusiService.queryOrgInfoListFromName1(currentOrgName);
					String parentOrgId = orgInfoList.get("parentOrgId").toString();
					lastOrgInfoList = BusiService.queryCurrentOrgInfoList(parentOrgId);
					String lastOrgName = lastOrgInfoList.get("orgName").toString();
					selected_company.setText(lastOrgName);
					currentOrgName = lastOrgName;
					getSelectedInfo1(currentOrgName);
					userSubCompanys = setSubCompanys(selectedOrgInfoList);
					subcompanys.setText(userSubCompanys);
					companyListAdapter.notifyDataSetChanged();
				}
				// Resets both leaf-selection flags, so the next row click appends a segment
				// instead of replacing a sibling's.
				isFirstNoSub = false;
				isfirst = true;
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		my_dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				if(mOnDialogDismissListener!=null){
					mOnDialogDismissListener.OnDialogDismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initStyle() {

	}

	@Override
	protected void initWidgets() {
		selected_company = (TextView) fgView.findViewById(R.id.tv_company);
		btn_conf = (Button) fgView.findViewById(R.id.btn_conf);
		head_company = (TextView) fgView.findViewById(R.id.head_company);
		subcompanys = (TextViewEllipsize)fgView.findViewById(R.id.tv_subcompanys);
		// The user's own organization is the initial selection.
		defaultOrgName = userOrgInfoList.get("orgName").toString();
		selected_company.setText(defaultOrgName);
		if (firstOrgNameList.isEmpty()) {
			//查询不到一级机构时使用默认名称
			headCompany = "1-示例总公司";
		}else {
			headCompany = firstOrgNameList.get(0).toString();
		}
		head_company.setText(headCompany);

		//登录者所在机构的层级
		userLevel = userOrgInfoList.get("orgLevel").toString();
		loginUserOrgLevel = Integer.parseInt(userLevel);
		currentOrgName = selected_company.getText().toString();
		// A level-1 user starts with an empty path and is loaded through getSelectedInfo; other
		// users are loaded through getSelectedInfo1 and get the ancestor path built by
		// setSubCompanys.
		if (userLevel.equals("1")) {
			//一级机构
			getSelectedInfo(currentOrgName);
			userSubCompanys = "";
		}else {
			getSelectedInfo1(currentOrgName);
			userSubCompanys = setSubCompanys(selectedOrgInfoList);
		}

		subcompanys.setText(userSubCompanys);

		companyListUiTabView = (ListView) fgView.findViewById(R.id.companyListUiTabView);
		companyListAdapter = new CompanyListAdapter();
		companyListUiTabView.setAdapter(companyListAdapter);
	}


		/**
		 * Loads the record for the named organization and sets selectedOrgId and currentOrgLevel
		 * from it. The child lists are swapped in only when the organization has children;
		 * otherwise the previous lists stay.
		 */
		private void getSelectedInfo(String orgName){
			selectedOrgInfoList = BusiService.queryOrgInfoListFromName2(orgName);
			selectedOrgId = selectedOrgInfoList.get("orgId").toString();  //当前机构的id
			currentLevel = selectedOrgInfoList.get("orgLevel").toString();
			currentOrgLevel = Integer.parseInt(currentLevel);

			if (getSubOrgNameList(selectedOrgId).size()!=0) {
				showOrgNameList = getSubOrgNameList(selectedOrgId);
				showOrgIdList = getSubOrgIdList(selectedOrgId);
			}
		}

		/**
		 * Same steps as getSelectedInfo, but through BusiService.queryOrgInfoListFromName;
		 * initWidgets and the back button use this method, and row clicks use the other.
		 */
		private void getSelectedInfo1(String orgName){
			selectedOrgInfoList = BusiService.queryOrgInfoListFromName(orgName);
			selectedOrgId = selectedOrgInfoList.get("orgId").toString();  //当前机构的id
			currentLevel = selectedOrgInfoList.get("orgLevel").toString();
			currentOrgLevel = Integer.parseInt(currentLevel);

			if (getSubOrgNameList(selectedOrgId).size()!=0) {
				showOrgNameList = getSubOrgNameList(selectedOrgId);
				showOrgIdList = getSubOrgIdList(selectedOrgId);
			}
		}

		//query orgIdList
		private List getSubOrgIdList(String orgId){
			// Returns the "orgIdList" of the organization's children, or null when the query
			// returns no map.
			List orgIdList;
			Map subOrgInfoList = BusiService.querySubOrgInfoList(orgId);
			if(subOrgInfoList!=null) {
				orgIdList = (List) subOrgInfoList.get("orgIdList");
			}else {
				orgIdList = null;
			}
			return orgIdList;
		}

		//query orgNameList
		private List getSubOrgNameList(String orgId){
			List orgNameList;
			Map subOrgInfoList = BusiService.querySubOrgInfoList(orgId);
			if(subOrgInfoList!=null) {
				orgNameList = (List) subOrgInfoList.get("orgNameList");
			}else {
				orgNameList = null;
			}
			return orgNameList;
		}

		/**
		 * Builds the path shown under the selection, starting from the field currentOrgName rather
		 * than from the map's name. It walks parent ids upward and prepends each ancestor's name
		 * plus "|" until it reaches a level-1 ancestor or an empty lookup. For example, C at level
		 * 3 under B (level 2) under A (level 1) gives "B|C", and a level-1 organization gives "".
		 */
		private String setSubCompanys(Map currentOrgInfoList){
			String orgLevel = currentOrgInfoList.get("orgLevel").toString();
			String parentOrgId;
			String parent_level;
			String parent_company;
			String SubCompanys_syn;
			String SubCompanys = "";
			StringBuffer stringBuffer = new StringBuffer(currentOrgName);
			if (!orgLevel.equals("1")) {
				// 当前机构不是1级机构
				parentOrgId = (String) BusiService.queryOrgInfoListFromName(currentOrgName).get("parentOrgId");
				parent_level = (String) BusiService.queryCurrentOrgInfoList(parentOrgId).get("orgLevel");
				parent_company = (String) BusiService.queryCurrentOrgInfoList(parentOrgId).get("orgName");
				Map parentfield = new HashMap();

				while(!BusiService.queryCurrentOrgInfoList2(parentOrgId).isEmpty() && !BusiService.queryCurrentOrgInfoList2(parentOrgId).get("orgLevel").equals("1")){
					//父机构不是空并且父机构不是一级机构
					parentfield = BusiService.queryCurrentOrgInfoList2(parentOrgId);
					parentOrgId = (String) parentfield.get("parentOrgId");
					parent_level = (String) parentfield.get("orgLevel");
					parent_company = (String) parentfield.get("orgName");
					stringBuffer.insert(0,parent_company+"|");
				}
				SubCompanys_syn =  stringBuffer.toString();
				SubCompanys = SubCompanys_syn;
			}
			return SubCompanys;
		}

	/**
	 * Set after a leaf row is clicked, so that a following click on a row with children replaces
	 * the leaf's path segment instead of appending to it.
	 */
	private boolean isFirstNoSub = false;

	/**
	 * 返回给定机构的父机构信息
	 *
	 * @param oriCurrentOrgInfoList
	 * @return
	 */
	private Map getLastOrgInfoList(Map oriCurrentOrgInfoList) {
		Map orgInfoList = null;
		// The parent is found through the record's "parentOrgId" and read with
		// queryCurrentOrgInfoList2, the same lookup setSubCompanys uses while climbing.
		String currentParentId = oriCurrentOrgInfoList.get("parentOrgId").toString();
		orgInfoList = BusiService.queryCurrentOrgInfoList2(currentParentId);
		return orgInfoList;
	}


	private  boolean  hasSubCompany;
	/**
	 * Row index of the leaf last written into the path; clicking that same leaf again leaves the
	 * path unchanged.
	 */
	int position;
		private class CompanyListAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				// Zero rows when no child list has been loaded yet.
				return showOrgNameList!=null&&showOrgNameList.size()>0?showOrgNameList.size():0;
			}

			@Override
			public Object getItem(int position) {
				// Rows are built from showOrgNameList directly, so getView does not consult
				// getItem or getItemId.
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position_1, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				if(convertView == null){
					viewHolder = new ViewHolder();
					convertView = View.inflate(getContext(), R.layout.company_list_item, null);
					viewHolder.subcompany_item = (RelativeLayout) convertView.findViewById(R.id.subcompany_item);
					viewHolder.subcompanyname  = (TextView)convertView.findViewById(R.id.subcompanyname);
					viewHolder.subcompany_arrow  = (ImageView)convertView.findViewById(R.id.subcompany_arrow);
					convertView.setTag(viewHolder);
				}else{
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// Returning false does not consume the touch, so normal touch handling continues.
				viewHolder.subcompanyname.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});

				// Captured as finals because the click listener below runs later, after
				// showOrgNameList may have been replaced.
				final String selectedItemName = showOrgNameList.get(position_1).toString();
				final String selectedItemId = showOrgIdList.get(position_1).toString();
				viewHolder.subcompanyname.setText(showOrgNameList.get(position_1).toString());

				// One database query per displayed row decides whether the arrow shows.
				hasSubCompany = isHasSubCompanys(showOrgIdList.get(position_1).toString());
				if (hasSubCompany) {
					//有下一级机构时显示箭头
					viewHolder.subcompany_arrow.setVisibility(View.VISIBLE);
				}else {
					viewHolder.subcompany_arrow.setVisibility(View.GONE);
				}

				viewHolder.subcompany_item.setOnClickListener(new View.OnClickListener(){
					//点中支机构方法
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						selected_company.setText(selectedItemName);
						// Refreshes currentOrgLevel from the clicked row; the confirm button
						// relies on that level.
						getSelectedInfo(selectedItemName);
						hasSubCompany = isHasSubCompanys(selectedItemId);
						if (hasSubCompany) {
							// A leaf was just appended, so its segment is swapped for this name.
							// With path "B|C|D" after leaf D, clicking F gives "B|C|F"; with no
							// "|" in the path, the name alone remains.
							if (isFirstNoSub) {
								String temp = userSubCompanys;
								int lastIndex = temp.lastIndexOf("|");
								temp = lastIndex < 0 ? "" : temp.substring(0, lastIndex) + "|";
								userSubCompanys = temp + selectedItemName;
								isFirstNoSub = false;
								isfirst = true;
								showOrgNameList = getSubOrgNameList(selectedItemId);
								showOrgIdList = getSubOrgIdList(selectedItemId);
								companyListAdapter.notifyDataSetChanged();
							}else {
								// Plain descent: the name is appended after "|", or stands alone
								// when the path display is empty.
								if (subcompanys.getText().length()==0) {
									userSubCompanys = selectedItemName;
								}else {
									userSubCompanys = userSubCompanys + "|" + selectedItemName;
								}
								showOrgNameList = getSubOrgNameList(selectedItemId);
								showOrgIdList = getSubOrgIdList(selectedItemId);
								companyListAdapter.notifyDataSetChanged();
							}
							// Scrolls to the top of the newly loaded child list.
							companyListUiTabView.setSelection(0);
						}else {
							//当前选择机构没有下一级机构时，同级替换
							if(isfirst){
								// The first leaf clicked at this level is appended and its row
								// remembered. A later leaf at another row replaces the last
								// segment, so "B|C|D" becomes "B|C|E", while re-clicking the
								// remembered row changes nothing.
								userSubCompanys = userSubCompanys.length()==0 ? selectedItemName : userSubCompanys + "|" + selectedItemName;
								position =  position_1;
								isfirst = false;
							}else if(position_1!=position){
								String temp = userSubCompanys;
								int lastIndex = temp.lastIndexOf("|");
								temp = lastIndex < 0 ? "" : temp.substring(0, lastIndex) + "|";
								userSubCompanys = temp + selectedItemName;
								position =  position_1;

							}
							// Marks that the path now ends in a leaf segment, for the next click
							// on a row with children.
							isFirstNoSub = true;
						}
						subcompanys.setText(userSubCompanys);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				return convertView;
			}
		}

	/**
	 * Casts the child id list to ArrayList; the result is true when at least one child id is
	 * returned.
	 */
	private boolean isHasSubCompanys(String orgId){
		 boolean hasSubCompanys;
		 ArrayList orgIdList = (ArrayList) BusiService.querySubOrgInfoList(orgId).get("orgIdList");
		if (!orgIdList.isEmpty()) { //返回机构id列表不为空
			hasSubCompanys = true;
		}else {
			hasSubCompanys = false;
		}
		return hasSubCompanys;
	}

		/**
		 * The base-class table-view hooks return null or do nothing here; rows come from the
		 * ListView and CompanyListAdapter set up in initWidgets.
		 */
		@Override
		protected UITableViewAdapter setTableViewAdapter() {
			return null;
		}

		@Override
		protected void setTableView() {

		}

	@Override
	protected void initWidgetsEvent() {
		btn_conf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (currentOrgLevel>2) { //选择的是中支机构或下属部组
					// The message carries the displayed path text, as a CharSequence, to the
					// postMessage handler; the dialog then closes and the dismiss listener is
					// notified.
					Message msg = new Message();
					msg.obj = subcompanys.getText();
					postMessage(msg);
					dismiss();
					if(mOnDialogDismissListener!=null){
						mOnDialogDismissListener.OnDialogDismiss();
					}
				}
				else {
					// At level 2 or above, the selection is refused with a prompt and the dialog
					// stays open.
					DialogHelper.showConfirmDialog(getActivity(), "", "请选择中支机构或者下属部组");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsData() {
	}


	/**
	 * Caches a row's views in the row's tag, so recycled rows skip findViewById.
	 */
	public static  class ViewHolder {
		public RelativeLayout subcompany_item;
		public TextView subcompanyname;
		public ImageView subcompany_arrow;

	}
}
