/*
 * Shows a dialog that lists beneficiaries, with one table row for each entry of the list passed in
 * the fragment arguments under the key "beneficiaryListBOs". oninitCenterView inflates the center
 * layout into fgView and keeps the inflater. setTableView finds the table inside fgView, and the
 * adapter uses the kept inflater for each row. The adapter reads the shared beneficiaryListBOs
 * field each time it is asked for a row count or a row's content.
 */
package com.evletix.renewal.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bo.BeneficiaryListBO;

import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;

import java.util.List;

/**
 * 
 * 受益人信息列表弹框
 */
public class LowContinuePolicyBeneDialogFragment extends BaseListDialoglFragment{
	
	
	/**
	 * The adapter is created in setTableViewAdapter and handed back to the base class as the
	 * table's adapter.
	 */
	private BeneListAdapter beneListAdapter;
	/**
	 * Saved in oninitCenterView, and viewWithType uses it, so rows can only be built after the
	 * center view exists.
	 */
	private LayoutInflater inflater;
	/**
	 * Filled in initWidgets from the arguments. A missing argument leaves it null, and the table
	 * then shows zero rows.
	 */
	private List<BeneficiaryListBO> beneficiaryListBOs;
	
	
	@Override
	protected UITableViewAdapter setTableViewAdapter() {
		beneListAdapter = new BeneListAdapter();
		return beneListAdapter;
	}

	@Override
	protected void setTableView() {
		// Searches fgView, so it relies on oninitCenterView having set fgView before this runs.
		tableView = (UITableView)fgView.findViewById(R.id.beneListUiTabView);
	}

	@Override
	protected void initStyle() {
		
	}

	@Override
	protected void initWidgets() {
		// Unchecked cast: the stored value must be a List of BeneficiaryListBO. If the fragment
		// was created without arguments, getArguments() is null and this throws
		// NullPointerException.
		beneficiaryListBOs = (List<BeneficiaryListBO>) getArguments().getSerializable("beneficiaryListBOs");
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
	
	@Override
	protected void initTitle() {
		titleTv.setText("受益人信息");
		dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with no parent and returned unattached, leaving placement to the base class.
		fgView =  this.inflater.inflate(R.layout.renewal_low_continue_policy_detail_bene_list, null);
		return fgView;
	}
	
	
	private class BeneListAdapter extends UITableViewAdapter{
		
		/**
		 * Holds the entry most recently bound or selected, and each call overwrites it.
		 */
		private BeneficiaryListBO beneficiaryListBO;
		
		
		
		@Override
		public int rowsInSection(int section) {
			return beneficiaryListBOs != null ? beneficiaryListBOs.size() : 0;
		}

		@Override
		public int viewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(IndexPath indexPath) {
			// Only row -1 maps to type 0 and every real row maps to 1. viewWithType ignores the
			// type, so all rows get the same layout.
			return indexPath.row == -1 ? 0 : 1;
		}

		@Override
		public View viewWithType(int type) {
			return inflater.inflate(R.layout.renewal_low_continue_benefit_list_item, null);
		}

		@Override
		public void initViewHolder(int type, View convertView, ViewHolder holder) {
			// The eight TextViewEllipsize views registered here are the ones fetched by id in
			// initViewForRowAtIndexPath.
			holder.holderView(convertView);
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_name));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_certificate_number));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_order));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_certificate_type));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_scale));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_effective_date));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_relationship));
			holder.holderView((TextViewEllipsize)convertView.findViewById(R.id.benefit_gender));
			
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type,
				ViewHolder holder) {
			
			TextViewEllipsize benefit_name = (TextViewEllipsize)holder.findViewById(R.id.benefit_name);
			TextViewEllipsize benefit_certificate_number = (TextViewEllipsize)holder.findViewById(R.id.benefit_certificate_number);
			TextViewEllipsize benefit_order = (TextViewEllipsize)holder.findViewById(R.id.benefit_order);
			TextViewEllipsize benefit_certificate_type = (TextViewEllipsize)holder.findViewById(R.id.benefit_certificate_type);
			TextViewEllipsize benefit_scale = (TextViewEllipsize)holder.findViewById(R.id.benefit_scale);
			TextViewEllipsize benefit_effective_date = (TextViewEllipsize)holder.findViewById(R.id.benefit_effective_date);
			TextViewEllipsize benefit_relationship = (TextViewEllipsize)holder.findViewById(R.id.benefit_relationship);
			TextViewEllipsize benefit_gender = (TextViewEllipsize)holder.findViewById(R.id.benefit_gender);
			
			// The row index is expected to stay below the list size, because rowsInSection reports
			// that size.
			if(beneficiaryListBOs != null && beneficiaryListBOs.size() > 0){
				beneficiaryListBO = beneficiaryListBOs.get(indexPath.row);
				
				benefit_name.setText(beneficiaryListBO.getName());
				benefit_certificate_number.setText(beneficiaryListBO.getIdNo());
				benefit_order.setText(beneficiaryListBO.getBeneficiaryOrder());
				benefit_certificate_type.setText(beneficiaryListBO.getIdType());
				// Appending an empty string turns whatever getBeneficiaryBL returns into text,
				// e.g. 50 becomes "50".
				benefit_scale.setText(beneficiaryListBO.getBeneficiaryBL()+"");
				benefit_effective_date.setText(DateUtils.getFormatDate("yyyy-MM-dd", beneficiaryListBO.getValidDate()));
				benefit_relationship.setText(beneficiaryListBO.getRelation());
				benefit_gender.setText(beneficiaryListBO.getGender());
				
			}
		}
		
		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
			// Selection only records the tapped entry. It triggers no other action, and it assumes
			// the list is non-null.
			beneficiaryListBO = beneficiaryListBOs.get(indexPath.row);
		}
		
		
	}

}
