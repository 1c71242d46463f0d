/*
 * Shows an organisation picker dialog. A header shows the first level-1 organisation, a label
 * shows the selected organisation, a list shows that organisation's children, and a text view
 * holds a '|'-separated path of names below the top level. Queries in the field initialisers load
 * the login user's organisation, and initWidgets selects it, builds the starting path and attaches
 * the adapter. Tapping a row with children drills into it and extends the path, tapping a
 * childless row appends or swaps the last path segment, the back button climbs to the parent, and
 * confirm posts the path text and dismisses. The shown lists, the selection fields, the path
 * string and the isfirst, isFirstNoSub and position flags are shared by all these handlers.
 */
package com.evletix.renewal.fragment.workorder;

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
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderOrgListFragment extends BaseListDialoglFragment {
	private TextView head_company;
	private TextView selected_company;
	/**
	 * Names of the rows on screen, paired by index with showOrgIdList; null until a selected
	 * organisation with children is loaded.
	 */
	private List showOrgNameList;
	private List showOrgIdList;
	/**
	 * Id and level of the organisation last looked up by getSelectedInfo or getSelectedInfo1; the
	 * back button compares currentOrgLevel with loginUserOrgLevel.
	 */
	private String selectedOrgId;
	private String currentLevel;
	private String userLevel;
	private int currentOrgLevel;
	private int loginUserOrgLevel;
	private String currentOrgName;
	private String defaultOrgName;
	private Map selectedOrgInfoList;
	/**
	 * Path of names joined by '|', shown in subcompanys and edited by the back button and the row
	 * click handler.
	 */
	private String userSubCompanys;

	private LayoutInflater inflater;

	/**
	 * Level-1 organisations, queried when the fragment object is constructed; only the first name
	 * is used, as the header.
	 */
	private Map firstOrgInfoList = BusiService.queryOrgInfoList("1");

	private List firstOrgNameList = (List) firstOrgInfoList.get("orgNameList");

	private String headCompany;
	/**
	 * These initialisers run at construction, so a logged-in user must exist before the dialog is
	 * created.
	 */
	private String loginUserOrgId = RenewalApplication.getInstance()
			.getLoginUser().getOrganId();
	private Map userOrgInfoList = BusiService
			.queryCurrentOrgInfoList(loginUserOrgId);
	private TextViewEllipsize subcompanys;
	private Button btn_conf;
	private CompanyListAdapter companyListAdapter;

	private ListView companyListUiTabView;

	/**
	 * isFirstNoSub is true after a childless row was tapped, so the next tap on a row with
	 * children replaces that name in the path instead of appending; isfirst stays true until the
	 * first childless tap after a drill-down or back, and position holds the index of the last
	 * childless row tapped.
	 */
	private boolean isFirstNoSub = false;
	boolean isfirst = true;
	int position;
	/**
	 * Written by getView for each row and by the click handler, and read only right after being
	 * set.
	 */
	private boolean hasSubCompany;

	public static final int SELECTED_COMPANY = 9999;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title bar goes into fgCenterView and the body into fgView; initTitle and initWidgets
		// look their views up in these, so this must run first.
		this.inflater = inflater;
		fgCenterView = (LinearLayout) inflater.inflate(
				R.layout.renewal_personal_my_title, null);
		fgView = this.inflater.inflate(
				R.layout.renewal_personal_company_list, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		ImageView my_common_back_btn = (ImageView) fgCenterView
				.findViewById(R.id.my_common_back_btn);
		ImageView my_dialog_close = (ImageView) fgCenterView
				.findViewById(R.id.my_dialog_close);
		TextView my_tv_camera = (TextView) fgCenterView
				.findViewById(R.id.my_tv_camera);
		TextView my_common_title = (TextView) fgCenterView
				.findViewById(R.id.my_common_title);
		RelativeLayout myCommonTitleLayoutId = (RelativeLayout) fgCenterView
				.findViewById(R.id.myCommonTitleLayoutId);
		my_common_title.setText("机构");
		// The size is in raw pixels, so it does not scale with screen density or font settings.
		my_common_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f);
		my_dialog_close.setVisibility(View.VISIBLE);
		my_common_back_btn.setVisibility(View.VISIBLE);
		my_common_back_btn.setOnClickListener(new View.OnClickListener() {
			private Map orgInfoList;
			private Map lastOrgInfoList;

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Climbs only while the selected level number is greater than the login user's, so
				// the user never goes above their own organisation; a level-2 user viewing a
				// level-3 organisation goes back to its level-2 parent, and then the button does
				// nothing.
				if (currentOrgLevel>loginUserOrgLevel) {
					// The parent is found from the label text, so the label must hold an exact
					// organisation name; getSelectedInfo1 then loads the parent's children into
					// the list.
					currentOrgName=selected_company.getText().toString();
					orgInfoList=BusiService.queryOrgInfoListFromName1(currentOrgName);
					String parentOrgId=orgInfoList.get("parentOrgId").toString();
					lastOrgInfoList=BusiService.queryCurrentOrgInfoList(parentOrgId);
					String lastOrgName=lastOrgInfoList.get("orgName").toString();
					selected_company.setText(lastOrgName);
					currentOrgName=lastOrgName;
					getSelectedInfo1(currentOrgName);
					
					// Rebuilds the path from the parent's name; it becomes empty when the parent
					// is level 1.
					userSubCompanys = setSubCompanys(selectedOrgInfoList);
					subcompanys.setText(userSubCompanys);
					companyListAdapter.notifyDataSetChanged();
					
				}

				// Resetting both flags makes the next childless tap append to the rebuilt path
				// rather than replace its last segment.
				isFirstNoSub = false;
				isfirst = true;
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		my_dialog_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Closes without posting anything, then notifies the optional dismiss listener.
				dismiss();
				if (mOnDialogDismissListener != null) {
					mOnDialogDismissListener.OnDialogDismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initWidgets() {
		selected_company = (TextView) fgView.findViewById(R.id.tv_company);
		btn_conf = (Button) fgView.findViewById(R.id.btn_conf);
		head_company = (TextView) fgView.findViewById(R.id.head_company);
		subcompanys = (TextViewEllipsize) fgView
				.findViewById(R.id.tv_subcompanys);

		defaultOrgName = userOrgInfoList.get("orgName").toString();
		selected_company.setText(defaultOrgName);

		// Falls back to a fixed name when no level-1 organisation is found.
		if (firstOrgNameList.isEmpty()) {

			headCompany = "1-示例保险总公司";
		} else {
			headCompany = firstOrgNameList.get(0).toString();
		}
		head_company.setText(headCompany);
		userLevel = userOrgInfoList.get("orgLevel").toString();
		loginUserOrgLevel=Integer.parseInt(userLevel);
		currentOrgName = selected_company.getText().toString();
		// A level-1 user starts with an empty path and their direct children; other users start
		// with the path from below the top level down to their own organisation.
		if (userLevel.equals("1")) {
			getSelectedInfo(currentOrgName);
			userSubCompanys = "";
		} else {
			getSelectedInfo1(currentOrgName);
			userSubCompanys = setSubCompanys(selectedOrgInfoList);
		}

		subcompanys.setText(userSubCompanys);

		companyListUiTabView = (ListView) fgView
				.findViewById(R.id.companyListUiTabView);
		// 加载appAdapter数据
		companyListAdapter = new CompanyListAdapter();
		companyListUiTabView.setAdapter(companyListAdapter);

	}

	/**
	 * Looks the organisation up by name, records its id and level, and replaces the shown lists
	 * with its children only when it has any, so a childless organisation leaves the previous rows
	 * showing. The sub-organisation query runs again for each list fetched.
	 */
	private void getSelectedInfo(String currentOrgName) {
		selectedOrgInfoList = BusiService
				.queryOrgInfoListFromName2(currentOrgName);
		selectedOrgId = selectedOrgInfoList.get("orgId").toString();
		currentLevel = selectedOrgInfoList.get("orgLevel").toString();
		currentOrgLevel = Integer.parseInt(currentLevel);

			if (getSubOrgNameList(selectedOrgId).size() != 0) {
				showOrgNameList = getSubOrgNameList(selectedOrgId);
				showOrgIdList = getSubOrgIdList(selectedOrgId);
			}

	}
	
	/**
	 * Same steps as getSelectedInfo but with the queryOrgInfoListFromName lookup, which
	 * setSubCompanys also uses; it serves the initial non-level-1 selection and the back button.
	 */
	private void getSelectedInfo1(String currentOrgName) {
		selectedOrgInfoList = BusiService
				.queryOrgInfoListFromName(currentOrgName);
		selectedOrgId = selectedOrgInfoList.get("orgId").toString();
		currentLevel = selectedOrgInfoList.get("orgLevel").toString();
		currentOrgLevel = Integer.parseInt(currentLevel);

			if (getSubOrgNameList(selectedOrgId).size() != 0) {
				showOrgNameList = getSubOrgNameList(selectedOrgId);
				showOrgIdList = getSubOrgIdList(selectedOrgId);
			}

	}

	/**
	 * Returns null when the query gives no map; the adapter pairs these ids with
	 * getSubOrgNameList's names by index.
	 */
	private List getSubOrgIdList(String orgId) {
		Map subOrgInfoList = BusiService.querySubOrgInfoList(orgId);
		if (subOrgInfoList != null) {
			return (List) subOrgInfoList.get("orgIdList");
		} else {
			return null;
		}

	}

	private List getSubOrgNameList(String orgId) {
		Map subOrgInfoList = BusiService.querySubOrgInfoList(orgId);
		if (subOrgInfoList != null) {
			return (List) subOrgInfoList.get("orgNameList");
		} else {
			return null;
		}

	}

	// Builds "parent|...|current" by walking up the parents until the level-1 organisation.
	private String setSubCompanys(Map currentOrgInfoList) {
		// The path starts from the currentOrgName field, and the map only decides whether the
		// organisation is level 1. Example: C at level 3 under B at level 2 under A at level 1
		// gives B|C, since the loop prepends B, moves to A and stops on its level.
		String orgLevel = currentOrgInfoList.get("orgLevel").toString();
		StringBuffer stringBuffer = new StringBuffer(currentOrgName);
		String subCompanys;
		if (!orgLevel.equals("1")) {
			Map orgInfoList=BusiService.queryOrgInfoListFromName(currentOrgName);
			String parentOrgId = (String) orgInfoList.get("parentOrgId");
			String parentLevel = (String) BusiService.queryCurrentOrgInfoList(parentOrgId).get("orgLevel");
			String parentName = (String) BusiService.queryCurrentOrgInfoList(parentOrgId).get("orgName");
			Map lastOrgInfoList = new HashMap();
			// Each pass re-queries the parent record, and the walk also ends when a lookup returns
			// an empty map.
			while (!BusiService.queryCurrentOrgInfoList2(parentOrgId).isEmpty()) {
				if (BusiService.queryCurrentOrgInfoList2(parentOrgId).get("orgLevel").equals("1")) {
					break;
				}
				orgInfoList=BusiService.queryCurrentOrgInfoList2(parentOrgId);
				parentOrgId = (String) orgInfoList.get("parentOrgId");
				String orgLevel2 = (String) orgInfoList.get("orgLevel");
				String orgName = (String) orgInfoList.get("orgName");
				stringBuffer.insert(0, orgName+ "|");
			}
			subCompanys = stringBuffer.toString();
		} else {
			subCompanys = "";
		}
		return subCompanys;
	}

	/**
	 * Returns the record of the organisation's parent, looked up with queryCurrentOrgInfoList2 as
	 * in the path walk.
	 */
	private Map getLastOrgInfoList(Map orgInfoList) {
		String currentParentId = orgInfoList.get("parentOrgId").toString();
		Map lastOrgInfoList = BusiService
				.queryCurrentOrgInfoList2(currentParentId);
		return lastOrgInfoList;
	}
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// Returns null because rows come from CompanyListAdapter on a plain ListView.
		return null;
	}
	
	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {
		btn_conf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The message carries the displayed path text, a CharSequence, to postMessage
				// before the dialog closes.
				Message msg = new Message();
				msg.obj = subcompanys.getText();
				postMessage(msg);
				dismiss();
				if (mOnDialogDismissListener != null) {
					mOnDialogDismissListener.OnDialogDismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	protected void initWidgetsData() {

	}
	
	@Override
	protected void setTableView() {
		
	}

	/**
	 * True when the organisation has at least one child id; each call runs one query, and getView
	 * calls it for every row it binds.
	 */
	private boolean isHasSubCompanys(String orgId) {
		Map subOrgInfoList = BusiService.querySubOrgInfoList(orgId);
		ArrayList orgIdList = (ArrayList) subOrgInfoList.get("orgIdList");
		if (orgIdList.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	private class CompanyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list, before any organisation with children was loaded, counts as no rows.
			if ((showOrgNameList == null) || (showOrgNameList.size() <= 0)) {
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
		public View getView(final int itemPosition, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Row views are reused through ViewHolder tags, so the text and listeners below are
			// set again on every bind so that a recycled row acts for its new position.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getContext(), R.layout.company_list_item, null);
				holder.subcompany_item = (RelativeLayout)convertView.findViewById(R.id.subcompany_item);
				holder.subcompanyname = (TextView)convertView.findViewById(R.id.subcompanyname);
				holder.subcompany_arrow = (ImageView) convertView.findViewById(R.id.subcompany_arrow);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.subcompanyname.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// Returns false, so the touch is not consumed and normal handling continues.
					return false;
				}
			});

			// Final copies let the click listener use this row's name and id after the shown lists
			// have been replaced.
			final String selectedItemName = showOrgNameList.get(itemPosition)
					.toString();
			final String selectedItemId = showOrgIdList.get(itemPosition)
					.toString();
			holder.subcompanyname.setText(showOrgNameList.get(itemPosition).toString());

			hasSubCompany = isHasSubCompanys(showOrgIdList.get(itemPosition)
					.toString());

			if (hasSubCompany) {
				holder.subcompany_arrow.setVisibility(View.VISIBLE);
				
			} else {
				holder.subcompany_arrow.setVisibility(View.GONE);
			}

			holder.subcompany_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);

					selected_company.setText(selectedItemName);
					// The label and the selection move to the tapped row even when it is
					// childless, and the list then keeps its current rows.
					getSelectedInfo(selectedItemName);
					hasSubCompany = isHasSubCompanys(selectedItemId);

					
					
					if (hasSubCompany) {

						// The previous tap chose a childless row, so its name, the last segment,
						// is swapped for this one; path B|X after tapping childless X becomes B|Z
						// when Z has children.
						if (isFirstNoSub) {
							int lastIndex = userSubCompanys.lastIndexOf("|");

							userSubCompanys = userSubCompanys.substring(0, lastIndex + 1);
							userSubCompanys = userSubCompanys
									+ selectedItemName;

							showOrgNameList = getSubOrgNameList(selectedItemId);
							showOrgIdList = getSubOrgIdList(selectedItemId);
							notifyDataSetChanged();
						} else {

							// With an empty path, as for a level-1 user, the name starts the path
							// instead of following a separator.
							if (subcompanys.getText().length() == 0) {
								userSubCompanys = selectedItemName;
							} else {
								userSubCompanys = userSubCompanys + "|"
										+ selectedItemName;
							}

							showOrgNameList = getSubOrgNameList(selectedItemId);
							showOrgIdList = getSubOrgIdList(selectedItemId);
							notifyDataSetChanged();
						}

						isFirstNoSub = false;
						isfirst = true;
						// Scrolls back to the top of the newly loaded child list.
						companyListUiTabView.setSelection(0);
					} else {
						// The first childless tap after a drill-down appends, and later ones
						// replace the last segment, while tapping the same position again changes
						// nothing; from B, tapping X gives B|X and then tapping Y gives B|Y.
						if (isfirst) {
							userSubCompanys = userSubCompanys.length() == 0 ? selectedItemName
									: userSubCompanys + "|" + selectedItemName;
							position = itemPosition;
							isfirst = false;
						} else {
							if (itemPosition != position) {
								// With no '|' in the path, lastIndexOf gives -1, so the whole path
								// is replaced by the name.
								int lastIndex = userSubCompanys.lastIndexOf("|");

								userSubCompanys = userSubCompanys.substring(0,
										lastIndex + 1);
								userSubCompanys = userSubCompanys
										+ selectedItemName;

								position = itemPosition;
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

	/**
	 * Holds a row's views on its tag so that recycled rows skip the findViewById calls.
	 */
	public static class ViewHolder {
		public RelativeLayout subcompany_item;
		public TextView subcompanyname;
		public ImageView subcompany_arrow;
	}
}
