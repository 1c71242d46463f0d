/*
 * Shows details of an insured person taken from the CastPolicyInsuredBO passed in the fragment
 * arguments under "castPolicyInsuredBO", writing each field into its own text view. A radio group
 * switches between the details scroll view and a second panel, and three phone icons open the
 * dialer with the number shown next to them. The order of steps is: oninitCenterView inflates the
 * layout into fgView, initWidgets looks up the views and reads the argument, and initWidgetsData
 * fills the text. An inner adapter can bind rows of ClientPolicyBO from clientPolicyList, but
 * setTableViewAdapter supplies no adapter to the base class.
 */
package com.evletix.renewal.fragment.agent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bo.CastPolicyInsuredBO;
import bo.ClientInfoBO;
import bo.ClientPolicyBO;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.mobile.basic.PageInfo;
import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 保单详情-被保险人信息
 * 
 */

public class LowPolicyInsuredDialogFragment extends BaseListDialoglFragment{
	
	@Override
	protected void initTitle() {
		titleTv.setText("被保人信息");
		// The back button is hidden, so the only way out of this dialog is the close button made
		// visible on the next line.
		backBtn.setVisibility(View.GONE);
		dialogClose.setVisibility(View.VISIBLE);
	}
	
	private TextView tv_customer_name; //姓名 
	private TextView tv_gender;//性别  
	private TextView tv_birthday;//客户出生日期 
	private TextView tv_marriageId;//婚姻状况 
	private TextView tv_national;//国籍 
	private TextView tv_register_address;//户籍地址
	private TextView tv_certiType;//证件类型
	private TextView tv_certiCode;//证件号码
	private TextView tv_effective_duration;//证件有效期
	private TextView tv_live_address;//现居住地址
	private TextView tv_home_phoneNO;//家庭电话
	private TextView tv_jobAddress;//单位地址
	private TextView tv_unit_name;//单位名称
	private TextView tv_work_phoneNO;//单位电话
	private TextView tv_celler;//手机号码
	private TextView tv_email;//电子邮箱
	private TextView tv_duty;//单位职务
	private TextView tv_jobCode;//职业代码
	private TextView tv_job;//职业名称
	private TextView tv_nation;//民族
	private TextView tv_relationship;//与投保人关系
	private RadioGroup radioGroup;//被保人信息和保单列表切换的RadioGroup
	/**
	 * Details panel, shown when insured_rbtn is checked.
	 */
	private ScrollView scrollView1;
	/**
	 * Second panel, shown when insured_list_rbtn is checked.
	 */
	private RelativeLayout view2;
	/**
	 * Tapping one of these dials the number in tv_work_phoneNO, tv_celler or tv_tel's matching
	 * home field respectively.
	 */
	private ImageView img_work_tel,img_cellphone,img_tel;   

	private static final int getClientInfoPolicys = 3012;//客户保单信息
	private ClientInfoBO clientInfoBO;
	private CastPolicyInsuredBO castPolicyInsuredBO;
	private ResultBO resultBO;
	private PageInfo pageInfo;
	/**
	 * Starts empty and non-null, so the adapter reports zero rows until entries are added.
	 */
	private List<ClientPolicyBO> clientPolicyList = new ArrayList<ClientPolicyBO>();
	private ClientPolicyListAdapter adapter;  //内部类
	private PageInfo pageInfoes;
	private LayoutInflater inflater;
	private int size;
	
	/**
	 * Read once, when the fragment instance is constructed. getLoginUser() must return a user at
	 * that point, or construction throws NullPointerException.
	 */
	private String userName = RenewalApplication.getInstance().getLoginUser().getUserName();
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		// No table adapter is supplied, so the base class gets null here.
		return null;
	}
	
	@Override
	protected void setTableView() {
		
	}

	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgets() {
		// All lookups search fgView, so oninitCenterView must already have run.
		tv_customer_name = (TextView) fgView.findViewById(R.id.tv_customer_name); 
		tv_gender = (TextView) fgView.findViewById(R.id.tv_gender);
		tv_birthday = (TextView) fgView.findViewById(R.id.tv_birthday);
		tv_marriageId = (TextView) fgView.findViewById(R.id.tv_marriageId);
		tv_national = (TextView) fgView.findViewById(R.id.tv_national);
		tv_register_address = (TextView) fgView.findViewById(R.id.tv_register_address);
		tv_certiType = (TextView) fgView.findViewById(R.id.tv_certiType);
		tv_certiCode = (TextView) fgView.findViewById(R.id.tv_certiCode); 
		tv_effective_duration = (TextView) fgView.findViewById(R.id.tv_effective_duration);
		tv_live_address = (TextView) fgView.findViewById(R.id.tv_live_address);
		tv_home_phoneNO = (TextView) fgView.findViewById(R.id.tv_home_phoneNO);
		tv_jobAddress = (TextView) fgView.findViewById(R.id.tv_jobAddress);
		tv_unit_name = (TextView) fgView.findViewById(R.id.tv_unit_name);
		tv_work_phoneNO = (TextView) fgView.findViewById(R.id.tv_work_phoneNO);
		tv_celler = (TextView) fgView.findViewById(R.id.tv_celler);
		tv_email = (TextView) fgView.findViewById(R.id.tv_email);
		tv_duty = (TextView) fgView.findViewById(R.id.tv_duty);
		tv_jobCode = (TextView) fgView.findViewById(R.id.tv_jobCode);
		tv_job = (TextView) fgView.findViewById(R.id.tv_job);
		tv_relationship = (TextView) fgView.findViewById(R.id.tv_relationship);
		radioGroup = (RadioGroup) fgView.findViewById(R.id.insured_rgp);
		scrollView1 = (ScrollView) fgView.findViewById(R.id.scrollView1);
		view2 = (RelativeLayout) fgView.findViewById(R.id.view2);
		img_work_tel = (ImageView) fgView.findViewById(R.id.img_work_tel);
		img_tel = (ImageView) fgView.findViewById(R.id.img_tel);
		img_cellphone = (ImageView) fgView.findViewById(R.id.img_cellphone);
		// Kept for initWidgetsData. If the arguments are missing, getArguments() is null and this
		// line throws.
		castPolicyInsuredBO = (CastPolicyInsuredBO) getArguments().getSerializable("castPolicyInsuredBO");
		
	}

	@Override
	protected void initWidgetsBackground() {
		
	}

	@Override
	protected void initWidgetsEvent() {
		
		// Each branch shows one panel and hides the other. Any other checked id changes nothing.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				
				case R.id.insured_rbtn:
					scrollView1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.GONE);
					break;
				case R.id.insured_list_rbtn:
					scrollView1.setVisibility(View.GONE);
					view2.setVisibility(View.VISIBLE);
					break;
				}
				
			}
		});
		
         img_cellphone.setOnClickListener(new View.OnClickListener() {
							
			@Override
			public void onClick(View view) {
				// The trace engine calls bracket the click. If startActivity throws, for example
				// ActivityNotFoundException when no dialer app exists, the exit call is not
				// reached.
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// ACTION_DIAL opens the dialer with the number prefilled and does not place the
				// call. The number is whatever text the view shows, e.g. "12345" gives
				// "tel:12345", and empty text gives "tel:".
				Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tv_celler.getText().toString()));  
			    // Starts the dialer activity in a new task.
			    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			    LowPolicyInsuredDialogFragment.this.startActivity(intentPhone);
			    NBSEventTraceEngine.onClickEventExit();

			}
		});
	   
        img_work_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
               // Same dial flow as the mobile icon, using the work phone text.
               Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tv_work_phoneNO.getText().toString()));  
			   intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			   LowPolicyInsuredDialogFragment.this.startActivity(intentPhone);
			   NBSEventTraceEngine.onClickEventExit();

			}
		});
       
        img_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
                // Same dial flow, using the home phone text.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tv_home_phoneNO.getText().toString()));  
  			    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
  			    LowPolicyInsuredDialogFragment.this.startActivity(intentPhone);
  			    NBSEventTraceEngine.onClickEventExit();

			}
		});
	
	}

	@Override
	protected void initWidgetsData() {
		
	    // The views are looked up again here, so the text setting below does not depend on the
	    // lookups in initWidgets. castPolicyInsuredBO does still come from initWidgets, and a null
	    // value throws on the first setText.
	    tv_customer_name = (TextView) fgView.findViewById(R.id.tv_customer_name);  
	    tv_gender = (TextView) fgView.findViewById(R.id.tv_gender); 	
		tv_birthday = (TextView) fgView.findViewById(R.id.tv_birthday);
		tv_marriageId = (TextView) fgView.findViewById(R.id.tv_marriageId);
		tv_national = (TextView) fgView.findViewById(R.id.tv_national);
		tv_register_address = (TextView) fgView.findViewById(R.id.tv_register_address);
		tv_certiType = (TextView) fgView.findViewById(R.id.tv_certiType);
		tv_certiCode = (TextView) fgView.findViewById(R.id.tv_certiCode);
		tv_effective_duration = (TextView) fgView.findViewById(R.id.tv_effective_duration);
		tv_live_address = (TextView) fgView.findViewById(R.id.tv_live_address);
		tv_home_phoneNO = (TextView) fgView.findViewById(R.id.tv_home_phoneNO);
		tv_jobAddress = (TextView) fgView.findViewById(R.id.tv_jobAddress);
		tv_unit_name = (TextView) fgView.findViewById(R.id.tv_unit_name);
		tv_work_phoneNO = (TextView) fgView.findViewById(R.id.tv_work_phoneNO);
		tv_celler = (TextView) fgView.findViewById(R.id.tv_celler);
		tv_email = (TextView) fgView.findViewById(R.id.tv_email);
		tv_duty = (TextView) fgView.findViewById(R.id.tv_duty);
		tv_jobCode = (TextView) fgView.findViewById(R.id.tv_jobCode);
		tv_job = (TextView) fgView.findViewById(R.id.tv_job);
		tv_relationship = (TextView) fgView.findViewById(R.id.tv_relationship);
		
		tv_customer_name.setText(castPolicyInsuredBO.getName());
		tv_gender.setText(castPolicyInsuredBO.getGgender());
		// DateUtils formats the birthday as yyyy-MM-dd. The validity date on 396 is formatted the
		// same way.
		tv_birthday.setText(DateUtils.dateToString(castPolicyInsuredBO.getBirthday(), "yyyy-MM-dd"));
		tv_marriageId.setText(castPolicyInsuredBO.getMarrage());
		tv_national.setText(castPolicyInsuredBO.getNational());
		tv_register_address.setText(castPolicyInsuredBO.getRegisteredCountry());
		tv_certiType.setText(castPolicyInsuredBO.getIdType());
		tv_certiCode.setText(castPolicyInsuredBO.getIdNO());
		tv_effective_duration.setText(DateUtils.dateToString(castPolicyInsuredBO.getIdvaliDate(), "yyyy-MM-dd"));
		tv_live_address.setText(castPolicyInsuredBO.getLinkAddress());
		tv_home_phoneNO.setText(castPolicyInsuredBO.getFamilyTel());
		tv_jobAddress.setText(castPolicyInsuredBO.getCorpAddress());
		tv_unit_name.setText(castPolicyInsuredBO.getCorpName());
		tv_work_phoneNO.setText(castPolicyInsuredBO.getWorkTel());
		tv_celler.setText(castPolicyInsuredBO.getMobile());
		tv_email.setText(castPolicyInsuredBO.getEmail());
		tv_duty.setText(castPolicyInsuredBO.getOffice());
		tv_jobCode.setText(castPolicyInsuredBO.getJobCode());
		tv_job.setText(castPolicyInsuredBO.getJobName());
		tv_relationship.setText(castPolicyInsuredBO.getHoldreLaid());	
	}

	@Override
	protected void onTableViewLoadMore() {
		// Adds nothing to the base behaviour and only delegates to it.
		super.onTableViewLoadMore();
	}
	
	
	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with no parent and returned unattached. The fields in initWidgets are all found
		// inside this view.
		fgView =this.inflater.inflate(R.layout.renewal_low_policy_detail_insured, null);
		return fgView;
    }
	
	
	/**
	 * Binds one ClientPolicyBO per row from clientPolicyList, inflating each row from the saved
	 * inflater.
	 */
	private class ClientPolicyListAdapter extends UITableViewAdapter {
		private ClientPolicyBO clientPolicyBO;

		@Override
		public int rowsInSection(int section) {
			return clientPolicyList != null ? clientPolicyList.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			// Only row -1 maps to type 0 and every real row maps to 1. viewWithType ignores the
			// type, so every row uses one layout.
			return indexPath.row == -1 ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {
			return inflater.inflate(R.layout.renewal_policy_detail_insured_policylist_item, null);
		}

		@Override
		public void initViewHolder(int type, View convertView, ViewHolder holder) {
			// The root and the eleven TextViews are registered so that initViewForRowAtIndexPath
			// can fetch them by id.
			holder.holderView(convertView);
			holder.holderView((TextView) convertView.findViewById(R.id.tv_no));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_liabilityState));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_policyCode));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_validateDate));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_primProduct));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_dueTime));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_sellChannel));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_nextPeriodPrem));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_role));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_servicePerson));
			holder.holderView((TextView) convertView.findViewById(R.id.tv_agent));

		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {

			TextView no = (TextView) holder.findViewById(R.id.tv_no);
			TextView liabilityState = (TextView) holder.findViewById(R.id.tv_liabilityState);
			TextView policyCode = (TextView) holder.findViewById(R.id.tv_policyCode);
			TextView validateDate = (TextView) holder.findViewById(R.id.tv_validateDate);
			TextView primProduct = (TextView) holder.findViewById(R.id.tv_primProduct);
			TextView dueTime = (TextView) holder.findViewById(R.id.tv_dueTime);
			TextView sellChannel = (TextView) holder.findViewById(R.id.tv_sellChannel);
			TextView nextPeriodPrem = (TextView) holder.findViewById(R.id.tv_nextPeriodPrem);
			TextView role = (TextView) holder.findViewById(R.id.tv_role);
			TextView servicePerson = (TextView) holder.findViewById(R.id.tv_servicePerson);
			TextView agent = (TextView) holder.findViewById(R.id.tv_agent);

			// 设置显示文字
			if (clientPolicyList != null && clientPolicyList.size() > 0) {
				// indexPath.row is expected to be below the list size, which rowsInSection
				// reports.
				clientPolicyBO = clientPolicyList.get(indexPath.row);
				no.setText(Tools.toString(clientPolicyBO.getNo()));
				liabilityState.setText(Tools.toString(clientPolicyBO.getLiabilityState()));
				policyCode.setText(Tools.toString(clientPolicyBO.getPolicyCode()));
				// Unlike the due date, the validate date is formatted with no null check, so it
				// must be non-null or format throws NullPointerException. A new formatter is built
				// for each row.
				validateDate.setText("" + (new SimpleDateFormat("yyyy-MM-dd")).format(clientPolicyBO.getValidateDate()));
				// The cell shows "code/name" when either part is non-empty, e.g. "P1" and "Plan"
				// give "P1/Plan". When both parts are empty, the cell is blanked.
				if(!EmptyUtil.isEmpty(clientPolicyBO.getPrimProductCode()) ||!EmptyUtil.isEmpty(clientPolicyBO.getPrimProduct())){
					primProduct.setText("" + clientPolicyBO.getPrimProductCode()+"/"+ clientPolicyBO.getPrimProduct());
				}else{
					primProduct.setText("");
				}
				// The due date is shown as yyyy-MM-dd when it is present, else the cell is blanked.
				if(clientPolicyBO.getDueTime() != null){
					dueTime.setText("" +(new SimpleDateFormat("yyyy-MM-dd")).format(clientPolicyBO.getDueTime()));
				}else{
					dueTime.setText("");
				}
				sellChannel.setText(Tools.toString(clientPolicyBO.getSellChannel()));
				nextPeriodPrem.setText(Tools.toString(clientPolicyBO.getNextPeriodPrem()));
				role.setText(Tools.toString(clientPolicyBO.getRole()));
				// Each part goes through Tools.toString before the "/" join, so a missing part is blank
				// rather than "null", e.g. code "S01" and name "Desk" give "S01/Desk".
				servicePerson.setText(Tools.toString(clientPolicyBO.getServicePersonCode()) + "/"+ Tools.toString(clientPolicyBO.getServicePersonName()));
				// Uses the same code/name join as the service person line above, with both parts
				// passed through Tools.toString.
				agent.setText(Tools.toString(clientPolicyBO.getAgentCode()) + "/"+ Tools.toString(clientPolicyBO.getAgentName()));
			}

		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Selection only stores the tapped policy and triggers nothing else.
			clientPolicyBO = clientPolicyList.get(indexPath.row);
		}

	}
	
}
