/*
 * Collects policy search criteria in a form, then pushes a PolicyListFragment that carries them in
 * a Bundle. The form's text and two status codes live in the application's shared policy search
 * map: initWidgetsData loads them and onDestroyView writes them back, so the form survives leaving
 * the screen. Policy status and fee status are picked in multi-select popups built by
 * showTrialType. Each option has a Boolean flag at the same index, and confirming turns the set
 * flags into a comma-joined code string. A global layout listener on the activity's decor view
 * tracks the soft keyboard and pads the policy code when the keyboard closes.
 */
package com.evletix.renewal.fragment.policy;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.policy.adpter.PolicyQueryFragmentAdpter;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PolicyQueryFragment extends
		BaseUIControlFragment {
	private EditextViewEllipsize edPolicyCode;
	private EditextViewEllipsize edApplicantCode;
	private EditextViewEllipsize edApplicantName;
	private EditextViewEllipsize edTel1;
	private EditextViewEllipsize edCaller;
	private EditextViewEllipsize ed_caller_name;
	private EditextViewEllipsize ed_caller_phonenumber;
	private EditextViewEllipsize ed_caller_certificates;
	private TextViewEllipsize ed_coststatus;
	private TextViewEllipsize ed_policystatus;
	private ImageView clear;
	private ImageView search;
	private LayoutInflater inflater;
	private LinearLayout spinnerDropDownLayout;
	private PopupWindow spinerPopupWindow;
	private ListView spinnerlistView;
	private PolicyQueryFragmentAdpter fragmentAdpter;
	/**
	 * Option labels for the policy-status popup. It holds one more entry than listboolean, so the
	 * confirm loops, which run over the flags, never reach the trailing "show" entry.
	 */
	private List list = new ArrayList();
	/**
	 * Fee-status labels, laid out like list: five options plus the trailing entry.
	 */
	private List listmore = new ArrayList();
	/**
	 * One Boolean per policy-status option, true when selected. Indices 0, 1 and 2 stand for codes
	 * "1", "2" and "3".
	 */
	private List listboolean = new ArrayList();
	/**
	 * One Boolean per fee option. Indices 0 to 4 stand for codes "1", "6", "4", "0" and "99".
	 */
	private List listbooleanmore = new ArrayList();
	private View rootView;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	/**
	 * Becomes "Y" only after a touch on edCaller and goes back to "N" when the keyboard closes. It
	 * decides whether the title bar may be hidden.
	 */
	private String userTouch = "";
	/**
	 * Comma-joined fee codes such as "6,99", or an empty string when none is chosen; sent as
	 * feeStatus.
	 */
	private String coststatus;
	/**
	 * Comma-joined policy codes such as "1,3", sent as liabilityState. An empty value blocks the
	 * search.
	 */
	private String policystatus;
	@Override
	protected void initTitle() {
		titleTv.setText("保  单");
		backBtn.setVisibility(View.GONE);
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
	}

	@Override
	protected void initWidgets() {
		edPolicyCode = (EditextViewEllipsize) fgView
				.findViewById(R.id.ed_policyCode);
		edApplicantCode = (EditextViewEllipsize) fgView
				.findViewById(R.id.ed_applicantCode);
		edApplicantName = (EditextViewEllipsize) fgView
				.findViewById(R.id.ed_applicantName);
		edTel1 = (EditextViewEllipsize) fgView.findViewById(R.id.ed_tel1);
		edCaller = (EditextViewEllipsize) fgView.findViewById(R.id.ed_caller);
		ed_caller_name = (EditextViewEllipsize) fgView
				.findViewById(R.id.ed_caller_name);
		ed_caller_phonenumber = (EditextViewEllipsize) fgView
				.findViewById(R.id.ed_caller_phonenumber);
		ed_caller_certificates = (EditextViewEllipsize) fgView
				.findViewById(R.id.ed_caller_certificates);
		ed_coststatus = (TextViewEllipsize) fgView.findViewById(R.id.ed_coststatus);
		ed_policystatus = (TextViewEllipsize) fgView.findViewById(R.id.ed_policy_status);
		clear = (ImageView) fgView
				.findViewById(R.id.clear_policy_search);
		search = (ImageView) fgView.findViewById(R.id.search_policy);

		// The decor view spans the whole window, so its height is the reference that the layout
		// listener compares the visible frame against.
		rootView = getActivity().getWindow().getDecorView();

	}

	@Override
	protected void initWidgetsBackground() {

	}
	/**
	 * Hands a non-blank policy code to Tools.lpad with width 15 and filler "0", then writes the
	 * result back into the field. A blank code is left untouched.
	 */
	private void lpadPolicyCode(){
		String policyCode = edPolicyCode.getText().toString();
		if(!StringUtils.isBlank(policyCode)){
    		edPolicyCode.setText(Tools.lpad(policyCode, 15,"0"));
    	}
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void initWidgetsEvent() {
		// Hide the title bar while the soft keyboard is shown after a touch, restore it when the keyboard closes
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        // Height plus top equals the frame's bottom edge. For example, a root
                        // height of 1920 and a visible bottom of 1100 means the lower 820 pixels
                        // are covered, which is taken as the keyboard being open.
                        int visibleHeight = r.height()+r.top;
                        if (visibleHeight < rootView.getHeight()) {
                             if(userTouch.equals("Y")){
                            	 titleBarLayout.setVisibility(View.GONE);
                             }
                        }else{
                        	 // Runs on every layout pass where nothing covers the bottom, so the
                        	 // code is padded whenever the keyboard closes, not only on search.
                        	 lpadPolicyCode();
                             titleBarLayout.setVisibility(View.VISIBLE);
                             // Resetting the flag means a keyboard later opened from another field
                             // leaves the title bar visible.
                             userTouch = "N";
                        }
					}
				});
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				edPolicyCode.setText("");
				edApplicantCode.setText("");
				edApplicantName.setText("");
				edTel1.setText("");
				edCaller.setText("");
				ed_caller_name.setText("");
				ed_caller_phonenumber.setText("");
				ed_caller_certificates.setText("");
				ed_coststatus.setText("");
				coststatus = "";
				// Resets to initWidgetsData's default when nothing is saved: only "有效" selected, code "1", all
				// fee flags off. The flag counts must match the option lists (3 and 5).
				ed_policystatus.setText("有效");
				policystatus = "1";
				listboolean.clear();
				listboolean.add(true);
				listboolean.add(false);
				listboolean.add(false);
				listbooleanmore.clear();
				listbooleanmore.add(false);
				listbooleanmore.add(false);
				listbooleanmore.add(false);
				listbooleanmore.add(false);
				listbooleanmore.add(false);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Only short codes are padded. An empty field stays empty because lpadPolicyCode
				// skips blanks, which keeps the at-least-one check below meaningful.
				if(edPolicyCode.getText().length() < 15){
			    	lpadPolicyCode(); 
			    }
				String policyCode = edPolicyCode.getText().toString().trim();
				String applicantCode = edApplicantCode.getText().toString()
						.trim();
				String applicantName = edApplicantName.getText().toString()
						.trim();
				String tel1 = edTel1.getText().toString().trim();
				String caller = edCaller.getText().toString().trim();
				String insuredName = ed_caller_name.getText().toString().trim();
				String insuredPhone = ed_caller_phonenumber.getText().toString().trim();
				String insuredCard = ed_caller_certificates.getText().toString().trim();
				Bundle bundle = new Bundle();
				bundle.putString("policyCode", policyCode);
				bundle.putString("applicantCode", applicantCode);
				bundle.putString("applicantName", applicantName);
				bundle.putString("tel1", tel1);
				bundle.putString("caller", caller);
				bundle.putString("insuredName", insuredName);
				bundle.putString("insuredPhone", insuredPhone);
				bundle.putString("insuredCard", insuredCard);
				// Both codes come from fields rather than from the displayed text, so they reflect
				// the last confirmed popup choice or the restored value.
				bundle.putString("feeStatus", coststatus);
				bundle.putString("liabilityState", policystatus);
				// Only these five fields count. A search with just the insured name, phone or card
				// still gets the prompt.
				if(TextUtils.isEmpty(policyCode) && TextUtils.isEmpty(applicantCode) && TextUtils.isEmpty(applicantName)
						&& TextUtils.isEmpty(tel1) && TextUtils.isEmpty(caller)){
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请至少输入一个查询条件");
					// The trace exit is called before the early return, so each enter is matched
					// by an exit.
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// Reached when the policy popup was confirmed with nothing selected, which leaves
				// policystatus empty.
				if (EmptyUtil.isEmpty(policystatus)) {
					DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择保单状态");
				} else {
					PolicyListFragment policyListFragment = new PolicyListFragment();
					policyListFragment.setArguments(bundle);
					pushFragmentController(policyListFragment);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		edCaller.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent e) {
				userTouch = "Y";
				return false;
			}
		});
		ed_policystatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showTrialType(v, list, listboolean, false);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		ed_coststatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				showTrialType(v, listmore, listbooleanmore, true);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

	@Override
	protected void initWidgetsData() {
		// Defaults are set before the map is read, so an absent or empty stored policy status
		// keeps "有效" and code "1".
		ed_policystatus.setText("有效");
		policystatus ="1";
		Map searchCondition = RenewalApplication.getInstance()
				.getPolicySearchCondition();
		edPolicyCode.setText((String) searchCondition.get("PolicyCode"));
		edApplicantCode.setText((String) searchCondition.get("ApplicantCode"));
		edApplicantName.setText((String) searchCondition.get("ApplicantName"));
		edTel1.setText((String) searchCondition.get("Tel1"));
		edCaller.setText((String) searchCondition.get("Caller"));
		ed_caller_name.setText((String) searchCondition.get("Callername"));
		ed_caller_phonenumber.setText((String) searchCondition
				.get("CallerPhonenumber"));
		ed_caller_certificates.setText((String) searchCondition
				.get("CallerCertificates"));
		ed_coststatus.setText((String) searchCondition.get("coststatus"));
		// Restored without a default. If the map holds null here, the wrapped string below becomes
		// ",null," and no fee flag is set.
		coststatus = (String) searchCondition.get("coststatusCode");
		if(!EmptyUtil.isEmpty((String) searchCondition.get("policystatus"))){
			ed_policystatus.setText((String) searchCondition.get("policystatus"));
			policystatus = (String) searchCondition.get("policystatusCode");
		}

		list.clear();
		listboolean.clear();
		list.add("有效");
		list.add("失效");
		list.add("终止");
		list.add("show");
		// Wrapping in commas makes each check match a whole code. For example, "1,3" becomes
		// ",1,3,", which holds ",1," and ",3," but not ",2,".
		listboolean.add(("," + policystatus + ",").contains(",1,"));
		listboolean.add(("," + policystatus + ",").contains(",2,"));
		listboolean.add(("," + policystatus + ",").contains(",3,"));

		listmore.clear();
		listbooleanmore.clear();
		listmore.add("付款确认");
		listmore.add("费用已付");
		listmore.add("转账途中");
		listmore.add("待处理");
		listmore.add("其他");
		listmore.add("show");

		// Flag order follows listmore, not code order: index 1 checks code 6 and index 2 checks
		// code 4.
		listbooleanmore.add(("," + coststatus + ",").contains(",1,"));
		listbooleanmore.add(("," + coststatus + ",").contains(",6,"));
		listbooleanmore.add(("," + coststatus + ",").contains(",4,"));
		listbooleanmore.add(("," + coststatus + ",").contains(",0,"));
		listbooleanmore.add(("," + coststatus + ",").contains(",99,"));

	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Kept for showTrialType, which inflates the popup layout with it.
		this.inflater = inflater;
		fgView = this.inflater
				.inflate(R.layout.renewal_policy_query, null);
		return fgView;
	}

	/**
	 * Builds a fresh adapter and PopupWindow on each call. With isUp true it uses the fee lists
	 * and a height of 620 pixels; otherwise it uses the policy lists and 450 pixels. The width is
	 * the anchor's plus 20 and the x offset is -10, so the popup extends 10 pixels past each side
	 * of the anchor.
	 */
	private void showTrialType(final View v, final List lists,
			final List listbooleans, final boolean isUp) {
		fragmentAdpter = new PolicyQueryFragmentAdpter(inflater, lists, listbooleans);
		spinnerDropDownLayout = (LinearLayout) this.inflater.inflate(
				R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout
				.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(fragmentAdpter);
		spinerPopupWindow = new PopupWindow(v);

		spinerPopupWindow.setWidth(v.getWidth() + 20);
		if (isUp) {
			spinerPopupWindow.setHeight(620);
		} else {
			spinerPopupWindow.setHeight(450);
		}
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.spinner_dropdown));

		// Focusable plus outside-touchable lets a tap outside close the popup without running
		// chooseMore.
		spinerPopupWindow.setOutsideTouchable(true);
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		spinerPopupWindow.showAsDropDown(v, -10, 0);
		fragmentAdpter
				.setClickText(new PolicyQueryFragmentAdpter.onClickText() {
					@Override
					public void onClickTx(int postion) {
						if (isUp) {
							listbooleanmore
									.set(postion, !(Boolean) listbooleanmore
											.get(postion));
							fragmentAdpter
									.setListboolean(listbooleanmore);
						} else {
							listboolean.set(postion, !(((Boolean) listboolean
									.get(postion)) ? true : false));
							fragmentAdpter
									.setListboolean(listboolean);
						}

						fragmentAdpter.notifyDataSetChanged();
					}
				});
		fragmentAdpter.setChooseMore(new PolicyQueryFragmentAdpter.ChooseMore(){
			@Override
			public void chooseMore(boolean isSure) {
				if (isSure) {
					if (!isUp) {
						String statusText = "";
						policystatus= "";
						for (int i = 0; i < listboolean.size(); i++) {
							if ((Boolean) listboolean.get(i)) {
								statusText = statusText + list.get(i) + " ";
								LogUtils.i("str" + statusText);
								// Index 0 is always visited first, so plain assignment is enough.
								// Later indices add a comma only when a code is already present.
								// For example, flags true,false,true give "1,3" and the text "有效
								// 终止 ".
								if(i==0){
									policystatus= "1";
								}else if(i==1){
									policystatus= (EmptyUtil.isEmpty(policystatus)?"":policystatus+",")+"2";
								}else if(i==2){
									policystatus= (EmptyUtil.isEmpty(policystatus)?"":policystatus+",")+"3";
								}
							}
						}
						ed_policystatus.setText(statusText);
					}else{
						String statusText = "";
						coststatus="";
						for (int i = 0; i < listbooleanmore.size(); i++) {
							if ((Boolean) listbooleanmore.get(i)) {
								statusText = statusText + listmore.get(i) + " ";
								LogUtils.i("" + statusText);
								if(i==0){
									// Fee codes follow the same scheme: selecting 费用已付 and 其他
									// gives "6,99".
									coststatus= "1";
								}else if(i==1){
									coststatus= (EmptyUtil.isEmpty(coststatus)?"":coststatus+",")+"6";
								}else if(i==2){
									coststatus= (EmptyUtil.isEmpty(coststatus)?"":coststatus+",")+"4";
								}else if(i==3){
									coststatus= (EmptyUtil.isEmpty(coststatus)?"":coststatus+",")+"0";
								}else if(i==4){
									coststatus= (EmptyUtil.isEmpty(coststatus)?"":coststatus+",")+"99";
								}
							}
						}
						ed_coststatus.setText(statusText);
					}
				}
				spinerPopupWindow.dismiss();
			}	
		});
		

	}
	@Override
	public  void onDestroyView(){  
		// Stores the form text before the view goes away, with the two status codes beside their
		// display text.
		Map searchCondition = RenewalApplication.getInstance()
				.getPolicySearchCondition();
		searchCondition.put("PolicyCode", edPolicyCode.getText().toString());
		searchCondition.put("ApplicantCode", edApplicantCode.getText().toString());
		searchCondition.put("ApplicantName",  edApplicantName.getText().toString());
		searchCondition.put("Tel1",  edTel1.getText().toString());
		searchCondition.put("Caller",  edCaller.getText().toString());
		searchCondition.put("Callername", ed_caller_name.getText().toString());
		searchCondition.put("CallerPhonenumber", ed_caller_phonenumber.getText()
				.toString());
		searchCondition.put("CallerCertificates", ed_caller_certificates.getText()
				.toString());
		searchCondition.put("coststatus", ed_coststatus.getText().toString());
		searchCondition.put("policystatus", ed_policystatus.getText().toString());
		// The codes are saved under their own keys because the display text cannot be turned back
		// into codes. initWidgetsData reads both.
		searchCondition.put("coststatusCode", coststatus);
		searchCondition.put("policystatusCode", policystatus);
		RenewalApplication.getInstance().setPolicySearchCondition(searchCondition);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The listener sits on the activity's decor view, which outlives this fragment, so it is
		// removed here. The field is then nulled so that removal happens only once.
		if (layoutListener != null) {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			layoutListener = null;
		}
		super.onDestroy();
	}
}
