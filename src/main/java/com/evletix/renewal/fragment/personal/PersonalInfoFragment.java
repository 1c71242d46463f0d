/*
 * Shows a personal profile page, either for the logged-in user or, for user category "101", for a
 * person passed in the fragment arguments, and lets a user who has subordinates switch the page to
 * one of them. initWidgets sends a loadUserBaseInfo request. Its success handler stores the
 * PersonalHomePageBO, sets up the subordinate picker, and calls refreshView, which fills the text
 * views, wires the click listeners that open the detail, pay and assessment screens, and requests
 * the avatar. The first avatar success then starts a chain of getHeadStreams requests, one at a
 * time, indexed by the shared number counter and collected into bitmaps for the picker grid.
 * Photos taken or picked through PhotoPop come back in onActivityResult, are JPEG-encoded and
 * uploaded, and a successful upload restarts that avatar chain.
 */
package com.evletix.renewal.fragment.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.PersonalHomePageBO;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.github.barteksc.pdfviewer.exception.FileNotFoundException;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类型说明:个人信息功能模块界面
 * @模块标题:个人
 */
@NBSInstrumented
public class PersonalInfoFragment extends BaseUIControlFragment {
	/* 头像上传 */
	private PhotoPop photoPop = new PhotoPop(this, "creditTemp");

	/* 下属列表 */
	private ImageButton subordinate;
	/**
	 * Shows bossName after a subordinate has been picked, and reopens the picker when clicked.
	 */
	private TextView bossname;
	private CircleImageView headportrait;// 头像
	private TextView pay_level;// 薪级
	private TextView commissioner_number;// No:
	private RelativeLayout rl_details;// 详情布局
	private TextView name;// 姓名
	private ImageView details;// 详情图标
	private TextView post;// 职务
	private TextViewEllipsize belong;// 所属
	private TextViewEllipsize tv_email;// 邮箱
	private TextView tv_phone;// 手机
	private ImageView iv_payperformance;// 薪级考核
	private ImageView iv_assessperformance;// 业绩考核

	// /////////////////////////////////////////////////////////////////////////

	private PersonalHomePageBO personalHomePageInfo;
	/**
	 * Holds avatar and upload responses, while resultBo below holds the profile response; the two
	 * are separate fields.
	 */
	private ResultBO resultBO;
	private ResultBO resultBo;
	/**
	 * Subordinate list from the most recent profile response; it is null when the person shown has
	 * no subordinates.
	 */
	private List<Map> groupInfo;
	/**
	 * List the picker grid and the avatar chain index into. It is set only by the first profile
	 * response that carries a group list, so loading a subordinate's profile later does not
	 * replace it.
	 */
	private List<Map> showPopInfo;
	private List<Map> firstGroupInfo;
	/**
	 * Also overwritten by the rl_details click just before the details screen is opened.
	 */
	private String monitorId;// 员工或下属服务编号
	/**
	 * Person whose avatar refreshView requests; it changes when a subordinate is picked.
	 */
	private String currentPersonId;// 当前显示人员的Id
	/**
	 * Formatted as yyyy-MM from the profile's current month and passed to the pay screen.
	 */
	private String currentMonth;// 日期
	/**
	 * Sent as the second argument of every request in this class, together with a map or the
	 * person id map.
	 */
	private String currentUserName;// 当前用户账号
	private String orgId;// 营业机构id
	private String orgName;// 营业机构
	private String companylist;
	/**
	 * Agent name of the user who owns the subordinate list; it is captured once, when that list
	 * first arrives.
	 */
	private String bossName;

	/**
	 * Stays true while responses carry no group list; it turns false once a list arrives, after
	 * which picker state is no longer touched.
	 */
	private boolean isCommissioner = true;

	/**
	 * Request tags passed to hessianRequest and matched again in onResponsSuccess and
	 * onResponsFailed, so each must stay distinct.
	 */
	private static final int loadUserBaseInfo = 886;
	private static final int getPersonInfo = 887;
	private static final int uploadOrderFile = 888;
	private static final int getHeadStream = 891;
	private static final int getHeadStreams = 892;

	// 登录用户信息
	private ISUser loginUser = RenewalApplication.getInstance().getLoginUser();
	/**
	 * Read once in the field initializer, so a logged-in user must exist before this fragment is
	 * constructed.
	 */
	private String userCate = loginUser.getUserCate();// 用户类别
	private String loginUserName = loginUser.getUserName();// 当前用户账号
	private String realName = loginUser.getRealName();
	/**
	 * Ensures the subordinate avatar chain starts only after the first avatar response; a
	 * successful upload sets it again.
	 */
	private boolean isFirst = true;

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because GridViewAdapter.getView inflates grid cells with it.
		this.inflater = inflater;
		fgView = this.inflater.inflate(R.layout.renewal_personal_information,
				null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleTv.setText("个人");
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		// Only category "101" users get a back button.
		if (userCate.equals("101")) {
			backBtn.setVisibility(View.VISIBLE);
		} else {
			backBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initWidgets() {
		subordinate = (ImageButton) fgView.findViewById(R.id.subordinate);// 下属
		bossname = (TextView) fgView.findViewById(R.id.bossname);
		headportrait = (CircleImageView) fgView
				.findViewById(R.id.headportrait);// 头像
		pay_level = (TextView) fgView.findViewById(R.id.pay_level);
		commissioner_number = (TextView) fgView
				.findViewById(R.id.commissioner_number);
		rl_details = (RelativeLayout) fgView.findViewById(R.id.rl_details);
		name = (TextView) fgView.findViewById(R.id.name);
		details = (ImageView) fgView.findViewById(R.id.details);
		post = (TextView) fgView.findViewById(R.id.post);
		belong = (TextViewEllipsize) fgView.findViewById(R.id.belong);
		tv_email = (TextViewEllipsize) fgView.findViewById(R.id.tv_email);
		tv_phone = (TextView) fgView.findViewById(R.id.tv_phone);
		iv_payperformance = (ImageView) fgView
				.findViewById(R.id.iv_payperformance);
		iv_assessperformance = (ImageView) fgView
				.findViewById(R.id.iv_assessperformance);
		// 101类用户从传入参数读取人员信息
		if (userCate.equals("101")) {
			// For category "101" the arguments must carry personId, companylist and userName;
			// getString on a null bundle would throw.
			Bundle bundle = getArguments();
			monitorId = bundle.getString("personId");
			companylist = bundle.getString("companylist");
			String userName = bundle.getString("userName");
			currentPersonId = monitorId;
			// Every request body is a map with a personId key, sent alongside the user name.
			currentPersonIdMap = new HashMap<>();
			currentUserName = userName;
			currentPersonIdMap.put("personId", currentPersonId);
			hessianRequest(this, loadUserBaseInfo, "个人中心首页信息",
					new Object[] { currentPersonIdMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther,
					true, null);
		} else {
			// Other users always view their own profile, keyed by their raw staff id.
			currentPersonId = loginUser.getRawStaffId();
			currentPersonIdMap = new HashMap<>();
			currentUserName = loginUserName;
			currentPersonIdMap.put("personId", currentPersonId);
			hessianRequest(this, loadUserBaseInfo, "个人中心首页信息",
					new Object[] { currentPersonIdMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther,
					true, null);
		}

	}

	@Override
	protected void initWidgetsBackground() {

	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsData() {

	}

	// 显示下属菜单框
	private void showMembers(View v) {
		// A new popup and grid are built on each call, so the adapter always reflects the current
		// bitmaps list.
		View gridviewPop = View.inflate(getContext(), R.layout.gridview_pop,
				null);
		// -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT: full
		// width, height fitted to the grid.
		int width = -1;
		int height = -2;
		final PopupWindow pop = new PopupWindow(gridviewPop, width, height);
		// With a background set, setOutsideTouchable and setFocusable let a touch outside the
		// popup or the back key dismiss it.
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// Anchored under the subordinate button even when opened from bossname.
		pop.showAsDropDown(subordinate, 0, 0);
		GridView gv_head = (GridView) gridviewPop.findViewById(R.id.gv_head);
		GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(),
				showPopInfo);
		gv_head.setAdapter(gridViewAdapter);
		gv_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				pop.dismiss();
				// The grid position indexes showPopInfo directly, because the adapter is built on
				// that same list.
				Map map = showPopInfo.get(position);
				// Once a subordinate is shown, the picker button gives way to the boss label,
				// which reopens the same picker.
				bossname.setVisibility(View.VISIBLE);
				subordinate.setVisibility(View.GONE);
				bossname.setText(bossName);
				// A non-null selectedEmpId later tells the rl_details click to use the profile's
				// monitor id instead of the account name.
				selectedEmpId = map.get("empId").toString();
				currentPersonIdMap = new HashMap<>();
				currentPersonIdMap.put("personId", selectedEmpId);
				hessianRequest(PersonalInfoFragment.this, loadUserBaseInfo,
						"个人中心首页信息", new Object[] { currentPersonIdMap,
								currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				// refreshView uses currentPersonId for the avatar request when the picked
				// subordinate's profile arrives.
				currentPersonId = selectedEmpId;
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	/**
	 * Stays null until a subordinate is picked from the grid.
	 */
	private String selectedEmpId;// 选取的下属的empId
	/**
	 * Shared by every GridViewAdapter call; it holds whichever cell was bound last.
	 */
	ViewHolder holder;
	private String memberPersonId;// 当前用户下一级成员的职工号
	/**
	 * Set in oninitCenterView.
	 */
	private LayoutInflater inflater;
	private int selectedPosition;// 选取下属的位置

	/* 刷新界面 */
	private void refreshView() {
		// 获取头像
		currentPersonIdMap = new HashMap<>();
		// The avatar is requested again on every refresh, for whoever currentPersonId names.
		currentPersonIdMap.put("personId", currentPersonId);
		hessianRequest(this, getHeadStream, "获取头像", new Object[] {
				currentPersonIdMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);

		// The profile's pay level, branch and organization strings are dereferenced below, so none
		// of them may be null.
		String empMail = personalHomePageInfo.getEmpMail();
		commissioner_number.setText("No:" + personalHomePageInfo.getEmpno());
		// For example, "lv3" is shown as "薪级3".
		pay_level.setText(personalHomePageInfo.getPayLevel().replace("lv",
				"薪级"));
		name.setText(personalHomePageInfo.getAgentName());
		post.setText(personalHomePageInfo.getJobCode());
		String orglist = "";
		// An empty branch leaves the list starting empty, so no separator is added before it.
		if (personalHomePageInfo.getBranch().equals("")) {
			orglist = "";
		} else {
			orglist = personalHomePageInfo.getBranch();
		}

		// getOrgStr prefixes each non-empty part with "|". Branch "A", an empty zhongzhi, dname
		// "B" and gname "C" give "A|B|C".
		orglist += getOrgStr(personalHomePageInfo.getZhongzhi())
				+ getOrgStr(personalHomePageInfo.getDname())
				+ getOrgStr(personalHomePageInfo.getGname());
		belong.setText(orglist);
		tv_email.setText(empMail);
		tv_phone.setText(personalHomePageInfo.getEmpPhone());

		Date currentMonthDate = personalHomePageInfo.getCurrentMonth();
		// Uses the default locale; the result feeds the pay screen's currentMonth argument.
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM");
		currentMonth = dd.format(currentMonthDate);

		// 设置点击监听
		headportrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Category "101" users cannot change the avatar; the click does nothing for them.
				if (userCate.equals("101")) {

				} else {
					photoPop.showPhotoPopWindow(v);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		rl_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// When viewing someone else, the details screen gets that person's monitor id; for
				// the user's own profile it gets the account name.
				if (userCate.equals("101") || selectedEmpId != null) {
					monitorId = personalHomePageInfo.getMonitorId().toString();
				} else {
					monitorId = currentUserName;
				}

				PersonalInformationDetailsListFragment personalInformationDetailsListFragment = new PersonalInformationDetailsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("monitorId", monitorId);
				bundle.putString("userName", currentUserName);
				personalInformationDetailsListFragment.setArguments(bundle);
				// Opened as a dialog fragment with an empty tag, not as a center-slide screen.
				personalInformationDetailsListFragment
						.show(getFragmentManager(), "");
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		iv_payperformance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				PersonalPayPerformanceFragment personalPayPerformanceFragment = new PersonalPayPerformanceFragment();
				Bundle bundle = new Bundle();
				// For category "101" the staff number, not the login account, is sent as userName.
				if (userCate.equals("101")) {
					bundle.putString("serviceCode",
							Tools.toString(personalHomePageInfo.getMonitorId()));
					bundle.putString("serviceName", Tools
							.toString(personalHomePageInfo.getAgentName()));
					bundle.putString("userName",
							Tools.toString(personalHomePageInfo.getEmpno()));
					bundle.putString("currentMonth", currentMonth);
					personalPayPerformanceFragment.setArguments(bundle);
				} else {
					// Users with subordinates are queried with their own account as the user name,
					// users without them with the staff number; the person is the monitor id, which
					// the measure screens need as a number.
					if (personalHomePageInfo.getGroupInfo() != null
							&& personalHomePageInfo.getGroupInfo().size() > 0) {
						bundle.putString("serviceCode", Tools.toString(personalHomePageInfo.getMonitorId()));
						bundle.putString("serviceName", Tools
								.toString(personalHomePageInfo.getAgentName()));
						bundle.putString("userName", currentUserName);
						bundle.putString("currentMonth", currentMonth);
						personalPayPerformanceFragment.setArguments(bundle);
					} else {
						bundle.putString("serviceCode", Tools
								.toString(personalHomePageInfo.getMonitorId()
										.toString()));
						bundle.putString("serviceName", Tools
								.toString(personalHomePageInfo.getAgentName()));
						bundle.putString("userName",
								Tools.toString(personalHomePageInfo.getEmpno()));
						bundle.putString("currentMonth", currentMonth);
						personalPayPerformanceFragment.setArguments(bundle);
					}
				}
				// Replaces the center content with the pay screen; the bundle was filled by
				// whichever branch matched above.
				container.setCenterSlideFragment(personalPayPerformanceFragment);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		iv_assessperformance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// 正式考核查询
				if (personalHomePageInfo.getCurrentCheckType().equals(
						"CHECK_01")) {
					// For the CHECK_01 check type, checkNode is expected to be a year and month,
					// since "-01" is appended to make a day before calling currtMonthLastDay.
					String date = MeasureUtils
							.currtMonthLastDay(checkNode + "-01");
					FormalCheckFragment formalCheckFragment = new FormalCheckFragment();
					Bundle bundle = new Bundle();
					if (userCate.equals("101")) {
						bundle.putString("serviceCode", personalHomePageInfo
								.getMonitorId().toString());
						bundle.putString("serviceName",
								personalHomePageInfo.getAgentName());
						bundle.putString("userName", currentUserName);
						bundle.putString("currentMonth", date);
						formalCheckFragment.setArguments(bundle);
					} else {
						if (personalHomePageInfo.getGroupInfo() != null
								&& personalHomePageInfo.getGroupInfo().size() > 0) {
							bundle.putString("serviceCode", personalHomePageInfo.getMonitorId().toString());
							bundle.putString("userName", currentUserName);
							bundle.putString("currentMonth", date);
							formalCheckFragment.setArguments(bundle);
						} else {
							bundle.putString("serviceCode", personalHomePageInfo
									.getMonitorId().toString());
							bundle.putString("userName", currentUserName);
							bundle.putString("currentMonth", date);
							formalCheckFragment.setArguments(bundle);
						}
					}

					container.setCenterSlideFragment(formalCheckFragment);
				} else {
					// Non-CHECK_01 types are handled as half-year checks, which are read from the
					// checkNode text.
					if (!checkNode.isEmpty()) {
						if (checkNode.contains(" ")) {
							// Spaces are stripped first, so a label written with a space before
							// 上半年 still matches below.
							checkNode = checkNode.replace(" ", "");
						}
						// The first four characters are taken as the year: a year Y with 上半年 gives
						// Y-06-30, and with 下半年 gives Y-12-31. If neither marker is found,
						// checkDefaultMonth keeps its previous value.
						if (checkNode.contains("上半年")) {
							checkDefaultMonth = checkNode.substring(0, 4)
									+ "-06-30";
						} else if (checkNode.contains("下半年")) {
							checkDefaultMonth = checkNode.substring(0, 4)
									+ "-12-31";
						}
						HalfYearCheckFragment halfYearCheckFragment = new HalfYearCheckFragment();
						Bundle bundle = new Bundle();
						if (userCate.equals("101")) {
							bundle.putString("serviceCode", personalHomePageInfo
									.getMonitorId().toString());
							bundle.putString("userName", currentUserName);
							bundle.putString("currentMonth", checkDefaultMonth);
							bundle.putString("checkNode", checkNode);
							halfYearCheckFragment.setArguments(bundle);
						} else {
							if (personalHomePageInfo.getGroupInfo() != null
									&& personalHomePageInfo.getGroupInfo()
											.size() > 0) {
								bundle.putString("serviceCode", personalHomePageInfo.getMonitorId().toString());
								bundle.putString("userName", currentUserName);
								bundle.putString("currentMonth",
										checkDefaultMonth);
								bundle.putString("checkNode", checkNode);
								halfYearCheckFragment.setArguments(bundle);
							} else {
								bundle.putString("serviceCode",
										personalHomePageInfo.getMonitorId()
												.toString());
								bundle.putString("userName", currentUserName);
								bundle.putString("currentMonth",
										checkDefaultMonth);
								bundle.putString("checkNode", checkNode);
								halfYearCheckFragment.setArguments(bundle);
							}
						}

						container.setCenterSlideFragment(halfYearCheckFragment);
					} else {
						// An empty checkNode opens no screen; a "数据为空" dialog is shown instead.
						DialogHelper.showConfirmDialog(getActivity(), "",
								"数据为空");
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		tv_phone.setFocusable(true);
		tv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + tv_phone.getText()));
				intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentPhone);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		tv_email.setFocusable(true);
	}

	/**
	 * Copied from each profile response; the half-year branch may rewrite it with spaces removed.
	 */
	private String checkNode;
	private String checkDefaultMonth;
	private HashMap currentPersonIdMap;
	private Bitmap headBitmap;
	/**
	 * Image shown in the avatar view after the server confirms an upload.
	 */
	private Uri uploadedUri;
	private byte[] headBytes;
	/**
	 * Index into showPopInfo of the subordinate whose avatar is requested next; it is reset to 0
	 * when an upload succeeds.
	 */
	private int number = 0;
	/**
	 * Kept parallel to showPopInfo: entry i is subordinate i's avatar, or null when it could not
	 * be fetched.
	 */
	private ArrayList<Bitmap> bitmaps;

	/**
	 * Requests the avatar of showPopInfo[number]; callers must keep number below the list size.
	 */
	private void getData(Integer actionTag) {
		currentPersonIdMap = new HashMap<>();
		currentPersonIdMap.put("personId", showPopInfo.get(number).get("empId")
				.toString());
		hessianRequest(this, actionTag, "获取头像", new Object[] {
				currentPersonIdMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
	}

	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
		super.onResponsSuccess(actionTag, resData);
		switch (actionTag) {
		case getHeadStream:// 获取头像
			resultBO = (ResultBO) resData;
			com.evletix.mobile.basic.Error error = resultBO.getError();
			error.getErrCode();
			// Any error code other than "1" is treated as success, and the headStream bytes are
			// decoded.
			if (!error.getErrCode().equals("1")) {
				Map headMap = (HashMap) resultBO.getResultObj();
				headBytes = (byte[]) headMap.get("headStream");
				headBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(
						headBytes, 0, headBytes.length);
				// decodeByteArray returns null for bytes it cannot decode; in that case the
				// current image is kept.
				if (headBitmap != null) {
					headportrait.setImageBitmap(headBitmap);
				}
			}

			// The first avatar response, success or not, starts the subordinate chain at index 0,
			// but only when a subordinate list exists.
			if (isFirst) {
				if (showPopInfo != null && showPopInfo.size() > 0) {
					bitmaps = new ArrayList<Bitmap>();
					currentPersonIdMap = new HashMap<>();
					currentPersonIdMap.put("personId", showPopInfo.get(0)
							.get("empId").toString());
					hessianRequest(this, getHeadStreams, "获取头像",
							new Object[] { currentPersonIdMap, currentUserName },
							RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				}
				isFirst = false;
			}
			break;
		case loadUserBaseInfo:// 加载资料
			resultBo = (ResultBO) resData;
			// The profile response becomes the state that refreshView and every click listener
			// read.
			personalHomePageInfo = (PersonalHomePageBO) resultBo.getResultObj();
			groupInfo = personalHomePageInfo.getGroupInfo();
			checkNode = personalHomePageInfo.getCheckNode();
			if (isCommissioner) {
				if (groupInfo == null) {// 判断是否有下属，(true:下属为空，无下属，不可切换。false：有下属),
					// 为所有人首次加载数据时触发
					bossname.setVisibility(View.INVISIBLE);
					subordinate.setVisibility(View.GONE);
					isCommissioner = true;

				} else {
					bossname.setVisibility(View.GONE);
					subordinate.setVisibility(View.VISIBLE);
					isCommissioner = false;
					// Picker state is captured from this response only, since isCommissioner is
					// false from now on.
					showPopInfo = groupInfo;
					firstGroupInfo = groupInfo;
					bossName = personalHomePageInfo.getAgentName();
				}
			}
			// 刷新基本信息
			refreshView();
			// 点击下拉框选择成员
			subordinate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					showMembers(v);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Both listeners are re-attached on every profile load; either view opens the same
			// picker.
			bossname.setFocusable(true);

			// 点击下拉框选择成员
			bossname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					showMembers(v);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			break;
		case uploadOrderFile:
			resultBO = (ResultBO) resData;
			com.evletix.mobile.basic.Error error3 = resultBO.getError();
			// A null error counts as success; only error code "1" reports a failed upload.
			if (error3 != null && "1".equals(error3.getErrCode())) {
				DialogHelper.showConfirmDialog(getActivity(), "", "上传失败");
				break;
			}
			// After a confirmed upload, the avatar chain is rebuilt from index 0 so the grid shows
			// fresh images.
			headportrait.setImageURI(uploadedUri);
			isFirst = true;
			number = 0;
			// isFirst was just set, so the chain starts here whenever subordinates exist, and the
			// flag is then cleared.
			if (isFirst) {
				if (showPopInfo != null && showPopInfo.size() > 0) {
					bitmaps = new ArrayList<Bitmap>();
					currentPersonIdMap = new HashMap<>();
					currentPersonIdMap.put("personId", showPopInfo.get(0)
							.get("empId").toString());
					hessianRequest(this, getHeadStreams, "获取头像",
							new Object[] { currentPersonIdMap, currentUserName },
							RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
				}
				isFirst = false;
			}
			DialogHelper.showConfirmDialog(getActivity(), "", "上传成功");
			break;
		// Only one request is in flight at a time, so each response appends at the index of the
		// subordinate it was sent for.
		case getHeadStreams:
			resultBO = (ResultBO) resData;
			com.evletix.mobile.basic.Error error2 = resultBO.getError();
			error2.getErrCode();
			if (!error2.getErrCode().equals("1")) {
				Map headMap = (HashMap) resultBO.getResultObj();
				headBytes = (byte[]) headMap.get("headStream");
				Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(
						headBytes, 0, headBytes.length);
				bitmaps.add(bitmap);
			} else {
				// 保持头像列表与成员列表位置一致
				bitmaps.add(null);
			}
			// With 3 subordinates, responses for indexes 0, 1 and 2 append three entries, number
			// reaches 3, and no further request is sent.
			number++;
			if (number < showPopInfo.size()) {
				getData(getHeadStreams);
			}
			break;
		default:
			break;
		}
	} 

	@Override
	public void onResponsFailed(int actionTag, String message) {
		super.onResponsFailed(actionTag, message);
		switch (actionTag) {
		// A failed avatar fetch shows the bundled default image and tells the user so.
		case getHeadStream:
			headportrait.setImageResource(R.drawable.user_name12);
			DialogHelper.showConfirmDialog(getActivity(), "", "此用户使用的是默认头像");
			break;
		// A failure still appends a null and moves on, so later subordinates keep their positions
		// in bitmaps.
		case getHeadStreams:
			bitmaps.add(null);
			number++;
			if (number < showPopInfo.size()) {
				currentPersonIdMap = new HashMap<>();
				currentPersonIdMap.put("personId", showPopInfo.get(number)
						.get("empId").toString());
				hessianRequest(this, getHeadStreams, "获取头像", new Object[] {
						currentPersonIdMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo choice popup is closed first, whichever result arrives.
		if (photoPop.getPopPhotoWindow().isShowing()) {
			photoPop.getPopPhotoWindow().dismiss();
		}
		switch (requestCode) {
		case PhotoPop.RESULT_PHOTO:// 照相机
			if (Activity.RESULT_OK == resultCode) {// 得到图片之后
				// A camera shot is sent on to cropping through PhotoPop's output file.
				photoPop.startPhotoZooms(photoPop.getOutputFileUri());
			}
			break;
		case PhotoPop.RESULT_NATIVE:// 相册
			// A picked gallery image is cropped with the sizes 720 and 396 passed twice to
			// tailorPicture; no data means nothing was picked.
			if (data == null)
				return;
			Uri picUri = data.getData();
			photoPop.tailorPicture(picUri, 720, 396, 720, 396);
			break;
		case PhotoPop.RESULT_TAILOR:// 图片裁剪
			// The cropped image is read from PhotoPop's output file, JPEG-encoded and uploaded
			// under the staff number with a random file name.
			if (resultCode == Activity.RESULT_CANCELED) {
				break;
			}
			String pic = photoPop.getOutputFileUri().getPath();
			String fileName = photoPop.getRandomName();
			if (!EmptyUtil.isEmpty(photoPop.getOutputFileUri())) {
				uploadedUri = photoPop.getOutputFileUri();
				Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(pic);
				byte[] stream = getByteArrayFromBitmap(bitmap);
				HashMap headPortraitInfoMap = new HashMap<>();
				headPortraitInfoMap.put("busiId", personalHomePageInfo
						.getEmpno());
				headPortraitInfoMap.put("attStream", stream);
				headPortraitInfoMap.put("attName", fileName);
				hessianRequest(this, uploadOrderFile, "头像上传", new Object[] {
						headPortraitInfoMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			}
			break;
		// The image URI from the result is preferred, with PhotoPop's output file as the fallback.
		// The image is previewed at once and then uploaded; an undecodable image stops the upload.
		case PhotoPop.CROP_BIG_PICTURE:// 手机相册
			if (resultCode == Activity.RESULT_CANCELED) {
				break;
			}
			Uri imageUri = data != null ? data.getData() : null;
			if (imageUri == null) {
				// 未返回图片地址时使用输出文件地址
				imageUri = photoPop.getOutputFileUri();
			}
			String fileName1 = photoPop.getRandomName();
			if (!EmptyUtil.isEmpty(imageUri)) {
				Bitmap bitmap = decodeUriAsBitmapes(imageUri);
				if (bitmap == null) {
					break;
				}
				uploadedUri = imageUri;
				headportrait.setImageBitmap(bitmap);
				byte[] stream1 = getByteArrayFromBitmap(bitmap);
				HashMap headPortraitInfoMap = new HashMap<>();
				headPortraitInfoMap.put("busiId",
						personalHomePageInfo.getEmpno());
				headPortraitInfoMap.put("attStream", stream1);
				headPortraitInfoMap.put("attName", fileName1);
				hessianRequest(this, uploadOrderFile, "头像上传", new Object[] {
						headPortraitInfoMap, currentUserName }, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
			}
			break;
		default:
			break;
		}
	}

	private Bitmap decodeUriAsBitmap(Uri fileUri) {
		Bitmap bitmap = null;
		try {
			bitmap = NBSBitmapFactoryInstrumentation.decodeFile(fileUri
					.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Recompresses the whole bitmap as JPEG at quality 100 into memory; the returned bytes become
	 * the attStream upload field.
	 */
	private byte[] getByteArrayFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] buffer = baos.toByteArray();
		return buffer;
	}

	/**
	 * Opens the URI through the ContentResolver, so content URIs work as well as file URIs. It
	 * returns null if the target is missing and always closes the stream.
	 */
	private Bitmap decodeUriAsBitmapes(Uri uri) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = getContext().getContentResolver().openInputStream(uri);
			bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/*
	 * 功能描述: 字符串非空时在前面添加 | 作为分隔标识 return: str
	 */
	private String getOrgStr(String organization) {
		return organization.equals("") ? "" : "|" + organization;
	}

	/**
	 * Binds the picker grid: names come from the list given at construction, and avatars come from
	 * the outer bitmaps list at the same position.
	 */
	public class GridViewAdapter extends BaseAdapter {
		private Context context;
		private List<Map> showPopInfo;

		public GridViewAdapter(Context context, List<Map> showPopInfo) {
			this.context = context;
			this.showPopInfo = showPopInfo;
		}

		@Override
		public int getCount() {
			return showPopInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return showPopInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				// Uses the fragment's inflater field; recycled cells reuse the ViewHolder stored
				// in their tag.
				convertView = inflater.inflate(R.layout.grid_item, null);
				holder.headPortrait = (CircleImageView) convertView
						.findViewById(R.id.civ_headportrait_item);
				holder.itemName = (TextView) convertView
						.findViewById(R.id.tv_name_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String nameItem = (String) showPopInfo.get(position).get("empName");
			// A position whose avatar is not loaded yet, or failed, is left without a new image.
			if (bitmaps != null && position < bitmaps.size()
					&& bitmaps.get(position) != null) {
				holder.headPortrait.setImageBitmap(bitmaps.get(position));
			}
			holder.itemName.setText(nameItem);
			return convertView;
		}

	}

	/**
	 * Caches the two views of a grid cell so that findViewById runs once per inflated cell.
	 */
	public class ViewHolder {
		public CircleImageView headPortrait;
		public TextView itemName;
	}

}
