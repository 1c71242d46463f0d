/*
 * A Fragment that shows an agent's continuation-rate measurement as histogram bars, with two tabs
 * keyed by rateType "13" and "25". initWidgetsData reads the "data" argument, and getRateTypeBo
 * keeps one AgentRateAllBO per type with yjksbf cleared. setDataToShow then inflates a fresh item
 * for the active tab. Edits to the yjksbf field, or a premium delivered as message 10000, are
 * checked by isInputRight and stored on the active BO. resetData then redraws the bars and the
 * result panel, which measureResult fills in. The per-tab result-visible flags in resultMap and
 * the isNeedUpdate flag are state that these paths share.
 */
package com.evletix.renewal.fragment.agent;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bo.AgentRateAllBO;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.fragment.personal.MeasureUtils;
import com.evletix.renewal.fragment.personal.chart.HistogramTextView;
import com.evletix.renewal.fragment.personal.chart.HistogramView;
import com.evletix.renewal.fragment.personal.utils.StringUtils;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ContinueRateMeasureFragfment extends BaseUIControlFragment implements View.OnClickListener{
	
	/**
	 * layoutMeasureHead holds the tab buttons and title; layoutMeasureContent is emptied and
	 * refilled by every setDataToShow call, so views found in it belong to the item inflated most
	 * recently.
	 */
	private LinearLayout layoutMeasureHead = null;
	private LinearLayout layoutMeasureContent = null;
	private TextViewEllipsize tvTitle = null;
	/**
	 * Set by oninitCenterView; initWidgets reads it, so inflation has to happen before
	 * initWidgets.
	 */
	private View contentView = null;
	
	/**
	 * Selects which BO the buttons, the watcher and resetData act on; it is also passed to the
	 * uncollected-list fragment as "leixing".
	 */
	private String rateType = "13";
	/**
	 * Kept from oninitCenterView so setDataToShow can inflate a new item on each redraw.
	 */
	private LayoutInflater myInflater = null; 
	
	/**
	 * Working BOs for the 13 and 25 types; they stay null when the argument list has no entry of
	 * that type.
	 */
	private AgentRateAllBO thirteenMonth = null;
	private AgentRateAllBO twentyFiveMonth = null;
	/**
	 * The window's decor view; its visible display frame is compared with its height to detect
	 * when the soft keyboard is hidden.
	 */
	private View rootView = null;
	/**
	 * Kept so onDestroy can remove the same listener instance it registered.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
	/**
	 * Holds Boolean flags under "isThirteenMonthVisible" and "isTwentyFiveMonthVisible". Every
	 * read casts the value and unboxes it, so initResultMap must run before any read or the
	 * unboxing hits null.
	 */
	private Map resultMap = new HashMap();
	/**
	 * Set on each edit or accepted message and cleared by resetData, so layout passes redraw once
	 * per change and not on every pass.
	 */
	private boolean isNeedUpdate = false;
	
	
	
	
	@Override
	protected void initWidgets() {
		layoutMeasureHead = (LinearLayout) contentView.findViewById(R.id.layout_head);
		layoutMeasureContent = (LinearLayout) contentView.findViewById(R.id.layout_measure_content);
		tvTitle = (TextViewEllipsize )layoutMeasureHead.findViewById(R.id.tv_measure_head_title);
		// The decor view is used instead of contentView so the measured frame covers the whole
		// window.
		rootView = getActivity().getWindow().getDecorView();
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		layoutMeasureHead.findViewById(R.id.btn_left).setOnClickListener(this);
		layoutMeasureHead.findViewById(R.id.btn_right).setOnClickListener(this);
		// Starts on the 13 tab, matching the default rateType.
		setTabSwitch(layoutMeasureHead.findViewById(R.id.btn_left));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {  
		
	        @Override  
	        public void onGlobalLayout() {  
	        Rect r = new Rect();  
	  
	        rootView.getWindowVisibleDisplayFrame(r);  
	  
	        // Refresh once the soft keyboard has been hidden
	        int visibleHeight = r.height()+r.top;  
	        // Example: if the frame's top is 50 and its height 1870, the sum 1920 equals a 1920
	        // root and resetData runs. With an 800-pixel keyboard the sum is 1120 and nothing
	        // happens.
	        if(visibleHeight >= rootView.getHeight()){  
	        	resetData();
	        }
	        }  
        });  
		
	}

	@Override
	public void onDestroy() {
		// Without removal the decor view would keep calling resetData on this fragment after it is
		// destroyed.
		if (rootView != null && layoutListener != null) {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			layoutListener = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initWidgetsData() {
		// Must come before the setDataToShow calls below, which unbox these flags.
		initResultMap();
	
		tvTitle.setText(getArguments().getString("agentName")+"继续率测算"+"（"+getArguments().getString("checkMonth1")+")");
		if(getArguments() != null) {
			ResultBO result = (ResultBO) getArguments().get("data");
			ArrayList<AgentRateAllBO> list =(ArrayList<AgentRateAllBO>)  result.getResultObj();	
			getRateTypeBo(list);
		}
		if(rateType.equals("13")) {
			// The dialog only informs the user; setDataToShow still runs and draws the zero state
			// for a null BO. Both flags are false here, so the result panel starts hidden.
			if(thirteenMonth == null) {
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");		
			} 
			setDataToShow(thirteenMonth, (Boolean) resultMap.get("isThirteenMonthVisible"));	
		} else {
			
			if(twentyFiveMonth == null) {
				DialogHelper.showConfirmDialog(getActivity(), "", "数据为空");		
			}
			setDataToShow(twentyFiveMonth, (Boolean) resultMap.get("isTwentyFiveMonthVisible"));	
		}
		
	}

	@Override
	protected void initTitle() {
		titleTv.setText("手工测算");
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myInflater = inflater;
		// Inflated with no parent, so the caller that receives the returned view decides how it is
		// attached.
		contentView = inflater.inflate( R.layout.fm_continue_rate_measure_content, null );
		return contentView;
	}

	private void setTabSwitch(View view) {
		// Both buttons are re-enabled, then the chosen one is disabled, so the disabled button
		// marks the active tab; any other id leaves both enabled.
		layoutMeasureHead.findViewById(R.id.btn_left).setEnabled(true);
		layoutMeasureHead.findViewById(R.id.btn_right).setEnabled(true);
		switch (view.getId()) {
		case R.id.btn_left:
			layoutMeasureHead.findViewById(R.id.btn_left).setEnabled(false);
			
			break;
		case R.id.btn_right:
			layoutMeasureHead.findViewById(R.id.btn_right).setEnabled(false);
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole switch, including the early breaks.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_left:
			rateType = "13";
			setTabSwitch(layoutMeasureHead.findViewById(R.id.btn_left));			
			// setDataToShow must come first, because measureResult looks up its views inside the
			// item that setDataToShow has just put into layoutMeasureContent.
			setDataToShow(thirteenMonth,(Boolean) resultMap.get("isThirteenMonthVisible"));
			measureResult(0,thirteenMonth,(Boolean) resultMap.get("isThirteenMonthVisible"));
			break;
		case R.id.btn_right:
			rateType = "25";
			setTabSwitch(layoutMeasureHead.findViewById(R.id.btn_right));
			setDataToShow(twentyFiveMonth, (Boolean) resultMap.get("isTwentyFiveMonthVisible"));
			measureResult(1, twentyFiveMonth, (Boolean) resultMap.get("isTwentyFiveMonthVisible"));
			break;
		case R.id.btn_jump_to_unestamate:
			UncollectedInventoryDFragment uncollectedList = new UncollectedInventoryDFragment();
			Bundle bundle = new Bundle();
			bundle.putString("checkMonth", getArguments().getString("checkMonth"));
			bundle.putString("checkMonth1", getArguments().getString("checkMonth1"));
			bundle.putString("agentCode", getArguments().getString("agentCode"));
			bundle.putString("leixing",rateType );
			uncollectedList.setArguments(bundle);
			// The message handler is handed to the pushed fragment so it can send messages back to
			// this one.
			uncollectedList.setSendMsgHandler(getMessageHandler());
			pushDialogFragment(uncollectedList);
			break;
		case R.id.btn_measure:
			// The flag set below keeps the panel visible on later redraws of this tab; only
			// initResultMap sets it back to false.
			if (layoutMeasureContent.findViewById(R.id.layout_measure_result).getVisibility() == View.INVISIBLE ) {
				layoutMeasureContent.findViewById(R.id.layout_measure_result).setVisibility(View.VISIBLE);
			}
			if (rateType.equals("13")) {
				resultMap.put("isThirteenMonthVisible", true);
				measureResult(0, thirteenMonth, (Boolean) resultMap.get("isThirteenMonthVisible"));
			} else {
				resultMap.put("isTwentyFiveMonthVisible", true);
				measureResult(1, twentyFiveMonth, (Boolean) resultMap.get("isTwentyFiveMonthVisible"));
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Shows the measured rates before and after the expected premium for the 13-month (0) or 25-month (1) data.
	 */
	private void measureResult(int dataType, Object obj, boolean isResultVisible) {
		// INVISIBLE rather than GONE keeps the panel's space, so the layout does not shift when it
		// appears.
		if(!isResultVisible){
			layoutMeasureContent.findViewById(R.id.layout_measure_result).setVisibility(View.INVISIBLE);
		} else {
			layoutMeasureContent.findViewById(R.id.layout_measure_result).setVisibility(View.VISIBLE);
			TextViewEllipsize measure_title = (TextViewEllipsize) layoutMeasureContent.findViewById(R.id.tv_measure_title);
			ImageView measureIcon = (ImageView) layoutMeasureContent.findViewById(R.id.iv_measure_icon);
			TextViewEllipsize measurebefore = (TextViewEllipsize) layoutMeasureContent.findViewById(R.id.htv_result_before_measure);
			TextViewEllipsize measureAfter = (TextViewEllipsize) layoutMeasureContent.findViewById(R.id.htv_result_after_measure);
			TextViewEllipsize difference = (TextViewEllipsize) layoutMeasureContent.findViewById(R.id.htv_result_difference);
			AgentRateAllBO rateBo = null;
			
			// The BO comes from the fields, not from the obj parameter. A dataType other than 0 or
			// 1 leaves rateBo null and falls into the zero branch.
			switch (dataType) {
			case 0:
				measure_title.setText("13月测算结果");
				rateBo = thirteenMonth;
				break;
			case 1:
				measure_title.setText("25月测算结果");
				rateBo = twentyFiveMonth;
				break;
			default:
				break;
			} 
			// A missing, empty or "0" ysbf would be the divisor below, so fixed 0.00% texts and
			// the flat bar icon are shown instead.
			if(rateBo == null || EmptyUtil.isEmpty(rateBo.getYsbf()) || rateBo.getYsbf().equals("0")){
				measurebefore.setText("0.00%");
				measureAfter.setText("0.00%");
				difference.setText("");
				measureIcon.setBackgroundResource(R.drawable.im_horizontal_bar);
			} else{
				measurebefore.setText(MeasureUtils.doubleformat(
						MeasureUtils.divide1(Double.parseDouble(StringUtils.getDataFromObj(rateBo.getSsbf())),Double.parseDouble(StringUtils.getDataFromObj(rateBo.getYsbf())))));
				// diff is yjksbf divided by ysbf. With ysbf 1000, ssbf 600 and yjksbf 300, the
				// before rate is 600/1000 = 0.6 and diff is 0.3.
				double diff = MeasureUtils.divide1(Double.parseDouble(StringUtils.getDataFromObj(rateBo.getYjksbf())),Double.parseDouble(StringUtils.getDataFromObj(rateBo.getYsbf())));
				// A result of -1 shows diff in green with the downward icon, 1 shows it in red
				// with the upward icon, and 0 clears it and shows the flat bar.
				switch (MeasureUtils.doubleTF(diff)) {
				
				case -1:
					difference.setTextColor(android.graphics.Color.GREEN);
					difference.setText(MeasureUtils.doubleformat(diff));                           
					measureIcon.setBackgroundResource(R.drawable.messure_bottom1);
					break;
				case 0:
					difference.setText("");               
					measureIcon.setBackgroundResource(R.drawable.im_horizontal_bar);
					break;
				case 1:
					difference.setTextColor(android.graphics.Color.RED);
					difference.setText(MeasureUtils.doubleformat(diff));         
					measureIcon.setBackgroundResource(R.drawable.messure_top1);
					break;
				default:
					break;
				}
				// The after rate is the before rate plus diff. For example, 0.6 + 0.3 = 0.9.
				measureAfter.setText(MeasureUtils.doubleformat(com.evletix.sys.util.StringUtils.add(Double.valueOf(MeasureUtils.divide1(Double.parseDouble(StringUtils.getDataFromObj(rateBo.getSsbf())),Double.parseDouble(StringUtils.getDataFromObj(rateBo.getYsbf())))),Double.valueOf(diff)).doubleValue()));
			}	
		}	
	}
	
	/**
	 * Rebuilds the histogram item for the given rate data.
	 */
	private void setDataToShow(AgentRateAllBO data, boolean isResultVisible) {
		// Every call discards the previous item with its listeners and builds a new one, so the
		// views and watcher below always belong to the current tab.
		layoutMeasureContent.removeAllViews();
		View view =  myInflater.inflate(R.layout.el_measure_item,null );
		
		Button btnMeasure = (Button) view.findViewById(R.id.btn_measure);
		Button btnEstamate = (Button) view.findViewById(R.id.btn_jump_to_unestamate);
		
		HistogramView hv_receivable = (HistogramView) view.findViewById(R.id.hv_receivable);
		HistogramTextView htv_receivable = (HistogramTextView) view.findViewById(R.id.htv_receivable);
		
		HistogramView hv_net_receipts_before = (HistogramView) view.findViewById(R.id.hv_net_receipts_before);
		HistogramTextView htv_net_receipts_before = (HistogramTextView) view.findViewById(R.id.htv_net_receipts_before);
		
		HistogramView hv_expect_to_receive = (HistogramView) view.findViewById(R.id.hv_expect_to_receive);
		final EditextViewEllipsize htv_expect_to_receive = (EditextViewEllipsize) view.findViewById(R.id.htv_expect_to_receive);
		
		HistogramView hv_net_receipts_after = (HistogramView) view.findViewById(R.id.hv_net_receipts_after);
		HistogramTextView htv_net_receipts_after = (HistogramTextView) view.findViewById(R.id.htv_net_receipts_after);
		
		// Both buttons route to onClick, which tells them apart by id.
		btnMeasure.setOnClickListener(this);
		btnEstamate.setOnClickListener(this);
		
		// The panel's visibility follows the tab's flag from resultMap, so a redraw keeps whether
		// the result is shown.
		if(isResultVisible){
			view.findViewById(R.id.layout_measure_result).setVisibility(View.VISIBLE);
		} else{
			view.findViewById(R.id.layout_measure_result).setVisibility(View.INVISIBLE);
		}
		
		// Same zero-data test as measureResult: every bar is drawn empty, every label shows 0.00元,
		// and the edit field is cleared.
		if(data == null || EmptyUtil.isEmpty(data.getYsbf()) || data.getYsbf().equals("0")) {
			hv_receivable.setProgress(0.0);
			hv_receivable.setRateBackgroundColor("#A87FB7");
			htv_receivable.setProgress(0.01);							
			htv_receivable.setShowText("0.00元");		
			
			hv_net_receipts_before.setProgress(0.0);
			hv_net_receipts_before.setRateBackgroundColor("#4559A7");
			htv_net_receipts_before.setProgress(0.01);							
			htv_net_receipts_before.setShowText("0.00元");
			
			hv_expect_to_receive.setProgress(0.0);     		
			hv_expect_to_receive.setRateBackgroundColor("#EFB052");
			htv_expect_to_receive.setText("");		
			
			hv_net_receipts_after.setProgress(0.0);
			hv_net_receipts_after.setRateBackgroundColor("#2BB47E");
			htv_net_receipts_after.setProgress(0.01);							
			htv_net_receipts_after.setShowText("0.00元");
		} else {
			// The receivable bar is always full, and the other bars are scaled against ysbf. With
			// ysbf 1000 and ssbf 600, the net-before bar is 0.6.
			hv_receivable.setProgress(1.0);     		
			hv_receivable.setRateBackgroundColor("#A87FB7");
			htv_receivable.setProgress(0.01);							
			htv_receivable.setShowText(MeasureUtils.doubleformat2f(Double.parseDouble(StringUtils.getDataFromObj(data.getYsbf())))+"元");
			
			hv_net_receipts_before.setProgress(1.0*StrictMath.abs(Double.valueOf( StringUtils.getDataFromObj(data.getSsbf())).doubleValue())/Double.valueOf(data.getYsbf()));     		
			hv_net_receipts_before.setRateBackgroundColor("#4559A7");
			htv_net_receipts_before.setProgress(0.01);							
			htv_net_receipts_before.setShowText(MeasureUtils.doubleformat2f(Double.parseDouble(StringUtils.getDataFromObj(data.getSsbf())))+"元");
			
			// Uses the absolute value of yjksbf, so a negative entry such as -300 draws the same
			// 0.3 bar as 300.
			hv_expect_to_receive.setProgress(1.0*StrictMath.abs(Double.valueOf( StringUtils.getDataFromObj(data.getYjksbf())).doubleValue())/Double.valueOf(data.getYsbf()));     		
			hv_expect_to_receive.setRateBackgroundColor("#EFB052");
			// This text is set before the watcher is attached, so filling the field does not set
			// isNeedUpdate or run validation.
			htv_expect_to_receive.setText(MeasureUtils.doubleformat2f(StringUtils.getStringFromBo(data.getYjksbf())));		
			
			// The after bar is (yjksbf + ssbf) / ysbf with no absolute value. For example, (300 +
			// 600) / 1000 = 0.9, while yjksbf -600 gives 0.
			hv_net_receipts_after.setProgress(1.0*com.evletix.sys.util.StringUtils.add(Double.valueOf(StringUtils.getDataFromObj(data.getYjksbf())), Double.valueOf(StringUtils.getDataFromObj(data.getSsbf())))/Double.valueOf(data.getYsbf()));
			hv_net_receipts_after.setRateBackgroundColor("#2BB47E");
			htv_net_receipts_after.setProgress(0.01);							
			htv_net_receipts_after.setShowText(MeasureUtils.doubleformat2f(com.evletix.sys.util.StringUtils.add(Double.valueOf(StringUtils.getDataFromObj(data.getYjksbf())), Double.valueOf(StringUtils.getDataFromObj(data.getSsbf()))).doubleValue())+"元");
		}
		
		// Any edit, even an invalid one, sets isNeedUpdate. Only a valid non-empty value is
		// written into the BO, and the redraw waits for the layout listener to see the keyboard
		// close.
		htv_expect_to_receive.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString();
				isNeedUpdate = true;
				if(!input.equals("")) {
					if(rateType.equals("13")) {
						if(!isInputRight(thirteenMonth, input)) {
							if(thirteenMonth ==  null) {
								DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入0-0.00范围内的整数或小数");			
							} else {
								double diff = com.evletix.sys.util.StringUtils.sub(Double.valueOf(StringUtils.getDataFromObj(thirteenMonth.getYsbf())), Double.valueOf(StringUtils.getDataFromObj(thirteenMonth.getSsbf())));
								// The message gives the allowed range from -ssbf to ysbf - ssbf;
								// with ysbf 1000 and ssbf 600 that is -600 to 400.
								DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入-" + Double.valueOf(StringUtils.getDataFromObj(thirteenMonth.getSsbf())) + "——" + MeasureUtils.doubleformat2f(diff) + "范围内的整数或小数");	
							}
						} else {
							// isInputRight returns true only for non-null data, so the BO here is
							// never null.
							thirteenMonth.setYjksbf(input);	
						}
					} else {
						if(!isInputRight(twentyFiveMonth, input)) {
							if(twentyFiveMonth == null) {
								DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入0-0.00范围内的整数或小数");			
							} else {
								double diff = com.evletix.sys.util.StringUtils.sub(Double.valueOf(StringUtils.getDataFromObj(twentyFiveMonth.getYsbf())), Double.valueOf(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())));
								DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入-" + Double.valueOf(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())) + "——" + MeasureUtils.doubleformat2f(diff) + "范围内的整数或小数");	
							}
						} else {
							twentyFiveMonth.setYjksbf(input);	
						}
					}
				}				
			}
		});
		
		layoutMeasureContent.addView(view, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT
				,  ViewGroup.LayoutParams.MATCH_PARENT));
		
	}

	private void getRateTypeBo(ArrayList<AgentRateAllBO> data) {
		// With no list or an empty one, both BOs stay null and the screen shows the zero state.
		if(data == null || data.size() <= 0) return;
		else{
			for(int i = 0; i < data.size(); i++) {
				// Entries with other types are ignored, and a later entry of the same type
				// replaces an earlier one.
				if(data.get(i).getRateType().equals("13")) {
					thirteenMonth = (AgentRateAllBO) MeasureUtils.coverBean2Bean(data.get(i),new AgentRateAllBO());
					// 预计可收保费设为空
					thirteenMonth.setYjksbf("");
				}					
				if(data.get(i).getRateType().equals("25")) {
					twentyFiveMonth = (AgentRateAllBO) MeasureUtils.coverBean2Bean(data.get(i),new AgentRateAllBO());
					// 预计可收保费设为空
					twentyFiveMonth.setYjksbf("");
				}
			}	
		}
	
	}
	
	private void initResultMap(){
		resultMap.put("isThirteenMonthVisible", false);
		resultMap.put("isTwentyFiveMonthVisible", false);
	}

	private void resetData(){
		// The flag is cleared before redrawing so the next layout pass does not repeat the work.
		if(isNeedUpdate) {
			isNeedUpdate = false;
			if(rateType.equals("13")) {
				// setDataToShow runs before measureResult so the result views are looked up in the
				// new item.
				setDataToShow(thirteenMonth, (Boolean) resultMap.get("isThirteenMonthVisible"));
				measureResult(0, thirteenMonth, (Boolean) resultMap.get("isThirteenMonthVisible"));
			} else {
				setDataToShow(twentyFiveMonth, (Boolean) resultMap.get("isTwentyFiveMonthVisible"));
				measureResult(1, twentyFiveMonth, (Boolean) resultMap.get("isTwentyFiveMonthVisible"));
			}
		}
	}
	/**
	 * <p>方法用途:接收即时消息        <p>
	 */
	@Override
	protected void onReceiveMessage(int msgWhat, Object msg) {
		super.onReceiveMessage(msgWhat, msg);
		switch (msgWhat) {
		// The message object is cast straight to String, so a message of this kind must carry a
		// String; an empty one is ignored.
		case 10000:
			String premium = (String) msg;
			if(!premium.equals("")) {
				if(rateType.equals("13")) {
					if(!isInputRight(thirteenMonth, premium)) {
						if(thirteenMonth ==  null) {
							DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入0-0.00范围内的整数或小数");			
						} else {
							double diff = com.evletix.sys.util.StringUtils.sub(Double.valueOf(StringUtils.getDataFromObj(thirteenMonth.getYsbf())), Double.valueOf(StringUtils.getDataFromObj(thirteenMonth.getSsbf())));
							DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入-" + Double.valueOf(StringUtils.getDataFromObj(thirteenMonth.getSsbf())) + "——" + MeasureUtils.doubleformat2f(diff) + "范围内的整数或小数");	
							// This break leaves the switch, so a rejected value with data present
							// causes no redraw. With null data the dialog shows and the code still
							// falls through to the refresh below.
							break;
						}
					} else {
						thirteenMonth.setYjksbf(premium);	
					}
				} else {
					if(!isInputRight(twentyFiveMonth, premium)) {
						if(twentyFiveMonth == null) {
							DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入0-0.00范围内的整数或小数");			
						} else {
							double diff = com.evletix.sys.util.StringUtils.sub(Double.valueOf(StringUtils.getDataFromObj(twentyFiveMonth.getYsbf())), Double.valueOf(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())));
							DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入-" + Double.valueOf(StringUtils.getDataFromObj(twentyFiveMonth.getSsbf())) + "——" + MeasureUtils.doubleformat2f(diff) + "范围内的整数或小数");		
							break;
						}
					} else {
						twentyFiveMonth.setYjksbf(premium);	
					}
				}
				// Redraws at once instead of waiting for the layout listener, because no keyboard
				// hide may follow a message.
				isNeedUpdate = true;
				resetData();
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * Returns false with no data and true for empty input. Otherwise it passes ysbf - ssbf - input
	 * to compareTozero. For example, ysbf 1000, ssbf 600 and input 300 give 400 - 300 = 100. The
	 * input must also be at least -ssbf, and input that does not parse as a double gives false.
	 */
	private boolean isInputRight(AgentRateAllBO data, String input) {
		boolean result;
		if(data == null) {
			result = false;
		} else if(input.equals("")) {
			result = true;
		} else {
			try {
				double diff = com.evletix.sys.util.StringUtils.sub(Double.valueOf(StringUtils.getDataFromObj(data.getYsbf())), Double.valueOf(StringUtils.getDataFromObj(data.getSsbf())));
				// The second condition is the lower bound: with ssbf 600, input -700 gives -100
				// and is rejected, while -600 gives 0 and passes.
				result = com.evletix.sys.util.StringUtils.compareTozero(com.evletix.sys.util.StringUtils.sub(diff, Double.valueOf(input)))
						&& com.evletix.sys.util.StringUtils.add(Double.valueOf(StringUtils.getDataFromObj(data.getSsbf())), Double.valueOf(input)).doubleValue() >= 0;
			} catch (NumberFormatException e) {
				result = false;
			}
		}
		return result;
	}
}
