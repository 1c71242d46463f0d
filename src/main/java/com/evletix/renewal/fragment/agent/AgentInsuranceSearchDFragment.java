/*
 * A dialog fragment that collects policy search criteria (policy number, applicant name, policy
 * state, current-influence flag and an effective date range), turns them into a criteria map and
 * posts it as a message before dismissing itself. oninitCenterView inflates the content view and
 * creates the calendar popup, which initWidgets then reads, and initWidgetsEvent wires the click,
 * focus and global-layout listeners. The two dropdowns share one set of popup fields: showWindow
 * rebuilds the adapter, list and popup, and onClick attaches the item listener to that fresh list.
 * The global-layout listener added on the activity's decor view is removed again in onDestroyView.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.fragment.insurance.CalendarPopwin;
import com.evletix.renewal.fragment.personal.utils.StringUtils;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@NBSInstrumented
public class AgentInsuranceSearchDFragment extends BaseDialogFragment implements View.OnClickListener{
	private View contentView;
	private EditextViewEllipsize policyNumber;
	private EditextViewEllipsize applicantName;
	private TextViewEllipsize policyState;
	private TextViewEllipsize policyInfluenc;
	private Button btnConfirm;
	private TextViewEllipsize endDate;
	private TextViewEllipsize startDate;
	private LinearLayout llPolicyStateSelect;
	private LinearLayout llPolicyInfluencSelect;
	private LinearLayout llStartDateSelect;
	private LinearLayout llEndDateSelect;
	private CalendarPopwin calender;
	
	private LayoutInflater myInflater;
	private LinearLayout spinnerDropDownLayout;
	private PopupWindow spinerPopupWindow;
	private ListView spinnerlistView;
	private MyAdapter myAdapter;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	private View rootView; 
	/**
	 * Dropdown labels, indexed by list position in the item listener; getState turns them into the
	 * codes "", "1", "2" and "3", in that order.
	 */
	private String[] policyStateStr = {"全部","有效","失效","终止"};
	/**
	 * Influence labels; getInfluenc maps them to "", "1" and "0".
	 */
	private String[] policyInfluencStr = {"全部","是","否"};

	@Override
	protected void initStyle() {
	
	}

	@Override
	protected void initWidgets() {
		this.policyNumber = (EditextViewEllipsize) this.contentView.findViewById(R.id.et_policy_number);
		this.applicantName = (EditextViewEllipsize) this.contentView.findViewById(R.id.et_policy_holder_name);
		this.policyState = (TextViewEllipsize) this.contentView.findViewById(R.id.tv_policy_state);
		this.policyInfluenc = (TextViewEllipsize) this.contentView.findViewById(R.id.tv_policy_influenc);
		
		this.btnConfirm = (Button) this.contentView.findViewById(R.id.btn_agent_policy_search);
		this.endDate = (TextViewEllipsize) this.contentView.findViewById(R.id.tv_effective_end_date);
		this.startDate = (TextViewEllipsize) this.contentView.findViewById(R.id.tv_effective_start_date);
		this.llPolicyStateSelect = (LinearLayout) this.contentView.findViewById(R.id.ll_policy_state_select);
		this.llPolicyInfluencSelect = (LinearLayout) this.contentView.findViewById(R.id.ll_policy_influence_select);
		this.llStartDateSelect = (LinearLayout) this.contentView.findViewById(R.id.ll_start_date);
		this.llEndDateSelect = (LinearLayout) this.contentView.findViewById(R.id.ll_end_date);
		// The activity's decor view, used to measure the visible window and tell when the soft
		// keyboard closes.
		rootView = getActivity().getWindow().getDecorView();
	}


	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		

		this.btnConfirm.setOnClickListener(this);
		
		// 根据当前的状态设置默认值
		String state = getStateString(StringUtils.getDataFromObj((((HashMap<String,Object>)getArguments().getSerializable("requestPolicysMap")).get("B_flag"))));
		
		// The state picker is only clickable when the preset is the first ("全部") label, so a
		// preset specific state cannot be changed in this dialog.
		if(getArguments() != null && state.equals("全部")){
			llPolicyStateSelect.setOnClickListener(this);
		}
		
		llStartDateSelect.setOnClickListener(this);
		llEndDateSelect.setOnClickListener(this);
		llPolicyInfluencSelect.setOnClickListener(this);
		
		// Losing focus pads the policy number, so it is normalised before the search reads it.
		policyNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 失去焦点
				if(!hasFocus){
					lpadPolicyCode();
				}
			}
		});
		layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				// The bottom of the visible frame. When it reaches the decor view's height, no
				// keyboard covers the window. For example, with a decor height of 1920, top 72 and
				// height 1848 gives 1920 and triggers padding, while an open keyboard shrinks the
				// frame below 1920.
				int visibleHeight = r.height() + r.top;
				// 软键盘关闭
				if(visibleHeight >= rootView.getHeight()){
					lpadPolicyCode();
				}
			}
		};
		// This listener fires on every layout pass of the whole window, so padding can run many
		// times. Repeated runs are harmless only because the value already has full length after
		// the first.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		
		policyState.setText(state);
	}

	@Override
	protected void initWidgetsData() {
		
	}

	@Override
	public void onDestroyView() {
		// Detaching here stops the decor view from calling back into this fragment after its views
		// are destroyed.
		if(layoutListener != null){
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			layoutListener = null;
		}
		super.onDestroyView();
	}

	@Override
	protected void initTitle() {
		this.backBtn.setVisibility(View.GONE);
		this.titleTv.setText("名下保单查询");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myInflater = inflater;
		// Stored so initWidgets can look up every field in it.
		this.contentView = this.myInflater.inflate(R.layout.dfm_content_agent_policy_search, null);
		this.calender = new CalendarPopwin(inflater, getActivity());
		return this.contentView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ll_policy_state_select://保单状态
			// showWindow replaces spinnerlistView, so the listener must be set after the call to
			// reach the list that is shown.
			this.showWindow(v,policyStateStr);
			this.spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					policyState.setText(policyStateStr[position]+"");
					spinerPopupWindow.dismiss();
					// The popup is cleared after dismissing, because the next dropdown tap builds
					// a new one.
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.ll_policy_influence_select://保单当前影响
			this.showWindow(v,policyInfluencStr);
			this.spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					policyInfluenc.setText(policyInfluencStr[position]+"");
					spinerPopupWindow.dismiss();
					spinerPopupWindow = null;
					NBSEventTraceEngine.onItemClickExit();
				}
			});
			break;
		case R.id.ll_start_date:
			calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
				@Override
				public void onCalenderClick(Date date) {
					// Stored as yyyy-MM-dd because the end-date check parses the text back with
					// the same pattern.
					startDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
				}
			});
			break; 
		case R.id.ll_end_date:
			// An end date needs a start date to compare against, so the calendar is not opened
			// until one is set.
			if(startDate.getText() == null || startDate.getText().toString().equals("")){
				DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请先输入开始时间");
				break;
			}
			calender.showCalendar(v, new CalendarPopwin.CalenderClick() {
				@Override
				public void onCalenderClick(Date date) {
					try {
						SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						Date nowDate = mSimpleDateFormat.parse(startDate.getText().toString());
						// Date.before is strict, so an end date equal to the start date is
						// accepted.
						if (date.before(nowDate)) {
							DialogHelper.showConfirmDialog(getActivity(), "提示信息", "开始日期必须小于等于结束承保日期”");
						}else{
							endDate.setText(DateUtils.getFormatDate("yyyy-MM-dd", date));
						}
					} catch (ParseException e) {
						// If the start text cannot be parsed, the end date is simply left
						// unchanged.
						e.printStackTrace();
					}
				}
			});
			break;
			
		case R.id.btn_agent_policy_search://开始搜索
			//保单号，投保人姓名，保单状态（全部、有效、失效、终止），保单当前影响（全部、是、否），承保开始日期、承保结束日期
			Map<String,Object> map = (Map<String, Object>) getArguments().getSerializable("requestPolicysMap");
			map.put("customerName", this.applicantName.getText().toString());
			map.put("policyStatus", this.getState(this.policyState.getText().toString()));
			map.put("isPolicyEffect", this.getInfluenc(this.policyInfluenc.getText().toString()));
			map.put("policyCode", this.policyNumber.getText().toString());
			map.put("validateBegin", DateUtils.StringToDateParse(startDate.getText().toString(), "yyyy-MM-dd"));
			map.put("validateEnd", DateUtils.StringToDateParse(endDate.getText().toString(), "yyyy-MM-dd"));
			Map<String,Object> criteria = new HashMap<String,Object>();
			Iterator<Map.Entry<String,Object>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String,Object> entry = it.next();
				// Null and empty values are dropped. For example, the "全部" state label maps to ""
				// and an empty policy number is "", and neither reaches the criteria.
				if(entry.getValue() != null && !entry.getValue().equals("")){
					criteria.put(entry.getKey(), entry.getValue());
				}
			}
			// 查询条件为全部时，保单状态（全部、有效、失效、终止）
			criteria.put("policyStatus", this.getState(this.policyState.getText().toString()));
			Message msg = new Message();
			// The criteria go out as message 1000 through the base class's postMessage, and only
			// then is the dialog closed.
			msg.what = 1000;
			msg.obj = criteria;
			this.postMessage(msg);
			this.dismiss();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * Runs on focus loss and on keyboard close. A blank field is skipped so it stays empty rather
	 * than becoming zeros, and a code is padded to width 15 with "0".
	 */
	private void lpadPolicyCode(){
		// 保单号小于15位时左侧补0
		String policyCode = this.policyNumber.getText().toString();
		if(!com.evletix.sys.util.StringUtils.isBlank(policyCode)){
			policyNumber.setText(Tools.lpad(policyCode, 15, "0"));
		}
	}
	
	/**
	 * 加载popWindow
	 * 
	 * @param v
	 * @param datas
	 */
	public void showWindow(View v,String[] datas) {
		// Each call builds a new adapter, list and popup, which replace the previous ones in the
		// shared fields.
		myAdapter = new MyAdapter(datas);
		spinnerDropDownLayout = (LinearLayout) myInflater.inflate(R.layout.renewal_policy_spinner_listview, null);
		spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
		spinnerlistView.setAdapter(myAdapter);

		spinerPopupWindow = new PopupWindow(v);
		// The popup is 100 pixels wider than the tapped row.
		spinerPopupWindow.setWidth(v.getWidth()+100);
		
		// Up to three items get 300 pixels, and longer lists get 110 per item. The three influence
		// labels get 300, and the four state labels get 4 × 110 = 440.
		if(datas.length <=3){
			spinerPopupWindow.setHeight(300);
		}else{
			spinerPopupWindow.setHeight(datas.length * 110);
		}
		
		spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
		spinerPopupWindow.setOutsideTouchable(true);
		// With a background drawable set, outside touch plus focus lets a tap outside or a back
		// press dismiss the popup without a selection.
		spinerPopupWindow.setFocusable(true);
		spinerPopupWindow.setContentView(spinnerDropDownLayout);
		// Shifted 60 pixels left of the anchor to balance part of the extra width.
		spinerPopupWindow.showAsDropDown(v, -60, 0);
	}
	
	/**
	 * A one-line-per-string adapter whose item ids are the positions, so the click position
	 * indexes straight into the label arrays.
	 */
	private class MyAdapter extends BaseAdapter {

		private String[] data;

		public MyAdapter(String[] data) {
			this.data = data;
		}

		@Override
		public int getCount() {

			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// Recycled rows keep their TextView in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				holder = new viewHolder();
				convertView = mInflater.inflate(R.layout.renewal_policy_spinner_listview_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			holder.textView.setText(data[position] + "");
			// Every row gets the application's custom typeface, which is reapplied on reuse as
			// well.
			holder.textView.setTypeface(RenewalApplication.getInstance().getFounderLantingPavilion());
			return convertView;
		}
		
		public class viewHolder {
			TextView textView;
		}

	}
	
	/**
	 * Exact codes and substring markers are both accepted, tested in order for valid, lapsed and
	 * terminated, and anything else, or null, falls back to the all label.
	 */
	private String getStateString(String str){
		if(str != null && !str.equals("")){
			if(str.equals("1") || str.contains("yxbd")){
				return "有效";
			}else if(str.equals("2") || str.contains("sxbd")){
				return "失效";
			}else if(str.equals("3") || str.contains("zzbd")){
				return "终止";
			}else{
				return "全部";
			}
		}else{
			return "全部";
		}
	}
	
	/**
	 * Labels outside the four known ones are returned unchanged.
	 */
	private String getState(String str) {
		if(str.equals("全部")){
			str = "";
		}else if (str.equals("有效")) {
			str = "1";
		} else if (str.equals("失效")) {
			str = "2";
		} else if (str.equals("终止")) {
			str = "3";
		}
		return str;
	}
	
	/**
	 * "是" becomes "1", "否" becomes "0", the all label becomes "" and is later dropped from the
	 * criteria, and other text passes through as is.
	 */
	private String getInfluenc(String str){
		if(str.equals("全部")){
			str = "";
		}else if(str.equals("是")){
			str = "1";
		}else if(str.equals("否")){
			str = "0";
		}
		return str;
	}
	
	
}
