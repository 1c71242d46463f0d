/*
 * Shows trial-calculation results for a policy from the fragment's arguments. The arguments are a
 * "listes" list of records, a "policyloanlist", a "list" and an int "postions" that picks the
 * result kind. showBelowReaslut fills up to three label/value rows for that kind. initWidgetsData
 * then builds one BankGridView page per record, each wrapping a single-item adapter. It places the
 * pages in a map that SpecialTrialResultAdpter serves to one of two view pagers. The "again"
 * button pops this fragment to return to the trial input.
 */
package com.evletix.renewal.fragment.insurance;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evletix.renewal.fragment.insurance.adpter.SpecialTrialResultAdpter;
import com.evletix.renewal.fragment.insurance.adpter.SpecialTrialResultFagmentAdpter;
import com.evletix.renewal.fragment.insurance.adpter.SpecialViewPager;
import com.evletix.renewal.fragment.payment.BankGridView;
import com.evletix.renewal.fragment.payment.adapter.PageControl;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialTrialResultFagment extends BaseUIControlFragment {

	private LayoutInflater inflater;
	private Button btn_again_trial;
	private LinearLayout linear_amount_refund;
	private TextViewEllipsize tx_amount_refund;
	private TextViewEllipsize tx_amount_refundes;
	private LinearLayout linear_type_refund;
	private TextViewEllipsize tx_type_refund;
	private TextViewEllipsize tx_type_refundes;
	private LinearLayout linear_quota_refund;
	private TextViewEllipsize tx_quota_refund;
	private TextViewEllipsize tx_quota_refundes;
	private SpecialViewPager result_viewpager;
	private View fgView;
	private SpecialTrialResultFagmentAdpter specialTrialResultFagmentAdpter;
	private List list = new ArrayList();
	private SpecialTrialResultAdpter specialTrialResultAdpter;
	/**
	 * Maps page index to its BankGridView; SpecialTrialResultAdpter reads the pages from here.
	 */
	private Map map = new HashMap();
	private Bundle bundle;
	private ArrayList<Parcelable> policyloanlist;
	private ViewGroup circleGroup;
	private PageControl pageControl;
	private int currentPage;
	private int postions;
	private SpecialViewPager result_viewpageres;

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		fgView = inflater.inflate(R.layout.renewal_insurance_specialtrialresultfagment, null);
		return fgView;
	}

	@Override
	protected void initTitle() {
		titleBarLayout.setBackgroundResource(R.drawable.policy_title);
		titleTv.setText("保  单");
	}

	@Override
	protected void initWidgets() {
		//初始化控件
		btn_again_trial=(Button)fgView.findViewById(R.id.btn_again_trial);
		linear_amount_refund=(LinearLayout)fgView.findViewById(R.id.linear_amount_refund);
		tx_amount_refund=(TextViewEllipsize)fgView.findViewById(R.id.tx_amount_refund);
		tx_amount_refundes=(TextViewEllipsize)fgView.findViewById(R.id.tx_amount_refundes);
		linear_type_refund=(LinearLayout)fgView.findViewById(R.id.linear_type_refund);
		tx_type_refund=(TextViewEllipsize)fgView.findViewById(R.id.tx_type_refund);
		tx_type_refundes=(TextViewEllipsize)fgView.findViewById(R.id.tx_type_refundes);
		linear_quota_refund=(LinearLayout)fgView.findViewById(R.id.linear_quota_refund);
		tx_quota_refund=(TextViewEllipsize)fgView.findViewById(R.id.tx_quota_refund);
		tx_quota_refundes=(TextViewEllipsize)fgView.findViewById(R.id.tx_quota_refundes);
		result_viewpager=(SpecialViewPager)fgView.findViewById(R.id.result_viewpager);
		result_viewpageres=(SpecialViewPager)fgView.findViewById(R.id.result_viewpageres);
		circleGroup = (ViewGroup)this.fgView.findViewById(R.id.linear_result_viewGroup);
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		btn_again_trial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//关闭当前 fragment
				popupTopFragmentController();
			}
		});
	}

	@Override
	protected void initWidgetsData() {
		// bundle and list must be assigned before showBelowReaslut runs: it reads bundle directly,
		// and its default branch sums over list.
		bundle=getArguments();
		list=bundle.getParcelableArrayList("listes");
		policyloanlist=bundle.getParcelableArrayList("policyloanlist");
		postions=bundle.getInt("postions");

		showBelowReaslut(postions);
		
		if (!EmptyUtil.isEmpty(list)) {
			currentPage=list.size();
			// PageControl is given the page count, one per record in list, together with the
			// circle container.
			pageControl = new PageControl(getContext(),(LinearLayout)circleGroup,currentPage);
			for (int i = 0; i < list.size(); i++) {
				BankGridView bankGridView = new BankGridView(getContext());
				map.put(i, bankGridView);

				List listes=new ArrayList();
				listes.add(list.get(i));
				// Each page gets its own adapter over a one-element list, so every grid shows
				// exactly one record.
				specialTrialResultFagmentAdpter = new SpecialTrialResultFagmentAdpter(inflater,listes,postions);
				bankGridView.setAdapter(specialTrialResultFagmentAdpter);
			}

			specialTrialResultAdpter = new SpecialTrialResultAdpter(getContext(), map);
			
			// Kinds 0, 1 and 3 use result_viewpager; every other kind uses result_viewpageres, and
			// the unused pager is hidden.
			if (postions==3||postions==0||postions==1) {
				result_viewpager.setAdapter ( specialTrialResultAdpter);
				result_viewpager.setVisibility(View.VISIBLE);
				result_viewpageres.setVisibility(View.GONE);
			} else {
				result_viewpageres.setAdapter ( specialTrialResultAdpter);
				result_viewpager.setVisibility(View.GONE);
				result_viewpageres.setVisibility(View.VISIBLE);
			}
			
			
			
			specialTrialResultFagmentAdpter = new SpecialTrialResultFagmentAdpter(inflater,list,postions);
			specialTrialResultFagmentAdpter.notifyDataSetChanged();
		} 
	}
	
	/**
	 * 显示下面结果数据
	 */
	@SuppressWarnings("unchecked")
	private void showBelowReaslut(int postion) {
		// Kinds 0 and 1 read only the first map of the "list" argument. If that list is empty or
		// missing, maps stays null and every value shows as empty. A key absent from a non-null
		// map shows as "null", because string concatenation turns null into "null".
		HashMap maps = null;
		if (!EmptyUtil.isEmpty(bundle.getParcelableArrayList("list"))) {
			maps=(HashMap) bundle.getParcelableArrayList("list").get(0);
		}
		
		// Kind 0 shows three rows: total surrender value, loan repayment, and auto-advanced
		// premium with interest.
		if (postion==0) {
			linear_amount_refund.setVisibility(View.VISIBLE);
			linear_type_refund.setVisibility(View.VISIBLE);
			linear_quota_refund.setVisibility(View.VISIBLE);
			
			tx_amount_refund.setText("保单总退保金(元):");
			tx_amount_refundes.setText(EmptyUtil.isEmpty(maps)?"":maps.get("CancelPremPolicy")+"");
			
			tx_type_refund.setText("贷款清偿(元):");
			tx_type_refundes.setText(EmptyUtil.isEmpty(maps)?"":maps.get("LoanDischarge")+"");
			
			tx_quota_refund.setText("保单自垫应缴保费和利息(元):");
			tx_quota_refundes.setText(EmptyUtil.isEmpty(maps)?"":maps.get("FillUpPremDischarge")+"");
			
		}else if (postion==1) {
			linear_amount_refund.setVisibility(View.VISIBLE);
			linear_type_refund.setVisibility(View.VISIBLE);
			linear_quota_refund.setVisibility(View.GONE);
			
			tx_amount_refund.setText("自垫复效(元):");
			tx_amount_refundes.setText(EmptyUtil.isEmpty(maps)?"":maps.get("AutoPremRevivial")+"");
			
			tx_type_refund.setText("结束自垫(元):");
			tx_type_refundes.setText(EmptyUtil.isEmpty(maps)?"":maps.get("EndAutoPremPolicy")+"");
			
		}else if (postion==3) {
			linear_amount_refund.setVisibility(View.VISIBLE);
			linear_type_refund.setVisibility(View.VISIBLE);
			linear_quota_refund.setVisibility(View.VISIBLE);
			
			float loan_type=0;
			float loan_amount=0;
			float loan_limit_amout=0;
		    HashMap maps2=null;
			// Limits and amounts are summed across all loans. For example, limits "1000" and "500"
			// give 1500.0, and the float is displayed as "1500.0".
			for (int i = 0; i < policyloanlist.size(); i++) {
			    maps2=(HashMap) policyloanlist.get(i);
			    
			    loan_limit_amout+=Float.valueOf(EmptyUtil.isEmpty(maps2)?"0":maps2.get("loan_limit_amout")+"");
			    loan_amount+=Float.valueOf(EmptyUtil.isEmpty(maps2)?"0":maps2.get("loan_amount")+"");
				
			}
			
			 // The loan type comes from the first loan only. 1 shows the ordinary-loan label, and
			 // any other value shows the education-loan label.
			 maps2=(HashMap) policyloanlist.get(0);
			 loan_type+=Float.valueOf(EmptyUtil.isEmpty(maps2)?"0":maps2.get("loan_type")+"");
			
			tx_amount_refund.setText("保单贷款类型:");
			tx_amount_refundes.setText(loan_type==1.0f?"普通贷款":"升学贷款" +"");
			
			tx_type_refund.setText("保单贷款限额(元):");
			tx_type_refundes.setText(""+loan_limit_amout);
			
			tx_quota_refund.setText("保单贷款金额(元):");
			tx_quota_refundes.setText(""+loan_amount);
		} else {
			linear_amount_refund.setVisibility(View.VISIBLE);
			linear_type_refund.setVisibility(View.GONE);
			linear_quota_refund.setVisibility(View.GONE);

			// Any other kind shows one row holding the net amount to refund or to pay.
			float PAY_FEE = 0f;
			float RECEIVE_FEE = 0f;

			if (!EmptyUtil.isEmpty(list)) {

				HashMap maps2 = null;
				for (int i = 0; i < list.size(); i++) {
					maps2 = (HashMap) list.get(i);
					// The cast expects PAY_FEE and RECEIVE_FEE to be stored as strings. An empty
					// record counts as "0".
					PAY_FEE += Float.valueOf((String) (EmptyUtil.isEmpty(maps2) ? "0" : maps2.get("PAY_FEE")));
					RECEIVE_FEE += Float.valueOf((String) (EmptyUtil.isEmpty(maps2) ? "0" : maps2.get("RECEIVE_FEE")));
				}
			}

			tx_amount_refund.setText("保单应退/应补金额(元):");
			// Only the size of the difference is shown, not its sign. PAY_FEE 300 with RECEIVE_FEE
			// 120 shows 180.0, and the reverse also shows 180.0.
			tx_amount_refundes.setText(""+Math.abs(PAY_FEE - RECEIVE_FEE));

		}

	}
	



}
