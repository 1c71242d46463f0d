/*
 * Supplies list rows for a list of PolicyInsuranceBO coverage items, one row per element of the
 * list given to the constructor. The list view gets the row total from getCount and calls getView
 * for each visible position. getView inflates the row layout once, caches its child views in a
 * ViewHolder stored as the view tag, and on reuse only refills the texts and the status icon. The
 * constructor keeps a reference to the caller's list, so later changes to that list appear once
 * the view is refreshed.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bo.PolicyInsuranceBO;

import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 特殊试算 保障内容列表 适配器
 */
public class SpecialTrialFagmentAdpter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Read on every call: its size is the row count, and adapter positions index straight into it.
	 */
	private List<PolicyInsuranceBO> policyInsuranceList;
	
	public SpecialTrialFagmentAdpter(LayoutInflater inflater,List<PolicyInsuranceBO> policyInsuranceList){
		super();
		this.inflater = inflater;
		this.policyInsuranceList = policyInsuranceList;
	}
	
	@Override
	public int getCount() {
		return policyInsuranceList.size();
	}

	@Override
	public Object getItem(int position) {
		return policyInsuranceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id does not stay with an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// holder built. Otherwise the holder saved by setTag below is reused, which avoids
		// repeating the findViewById lookups.
		if (convertView ==null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.renewal_insurance_specialtrial_adpter, null);
			holder.tx_linenumber_titile = (TextViewEllipsize) convertView.findViewById(R.id.tx_linenumber_titile);
			holder.tx_line_id = (TextViewEllipsize) convertView.findViewById(R.id.tx_line_id);
			holder.tx_custome_amount = (TextViewEllipsize) convertView.findViewById(R.id.tx_custome_amount);
			holder.tx_late_premium = (TextViewEllipsize) convertView.findViewById(R.id.tx_late_premium);
			holder.tx_cumulative_dividends = (TextViewEllipsize) convertView.findViewById(R.id.tx_cumulative_dividends);
			holder.tx_date_payment = (TextViewEllipsize) convertView.findViewById(R.id.tx_date_payment);
			holder.img_iseffective = (ImageView) convertView.findViewById(R.id.img_iseffective);
			convertView.setTag(holder);
		        }else {
				holder = (ViewHolder)convertView.getTag();
			}
		// The title puts a fixed label in front of the product number. The amount, premium and
		// bonus values are turned into text by appending an empty string, so they print in their
		// default string form.
		holder.tx_linenumber_titile.setText("险种序号 "+policyInsuranceList.get(position).getProductNum());
		holder.tx_line_id.setText(policyInsuranceList.get(position).getProductId());
		holder.tx_custome_amount.setText(policyInsuranceList.get(position).getAmount()+"");   //保额
		holder.tx_late_premium.setText(policyInsuranceList.get(position).getDiscountPrem()+"");  //保费
		holder.tx_cumulative_dividends.setText(policyInsuranceList.get(position).getBonusSa()+"");//累计红利
		// Produces a four-digit year, a two-digit month and a two-digit day, separated by hyphens.
		SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");
		holder.tx_date_payment.setText(dateFormat.format(policyInsuranceList.get(position).getPayToDate()));
		// The status icon is chosen by exact string match: "有效" gives the effective icon and "失效"
		// the lapsed icon. Any other value, including an empty string, gives the stopped icon. The
		// state must not be null, since equals is called on it.
		if (policyInsuranceList.get(position).getLiabilityState().equals("有效")) {
			holder.img_iseffective.setBackgroundResource(R.drawable.effective);
		}else if (policyInsuranceList.get(position).getLiabilityState().equals("失效")) {
			holder.img_iseffective.setBackgroundResource(R.drawable.loseeffective);
		}else {
			holder.img_iseffective.setBackgroundResource(R.drawable.stopeffective);
		}
		return convertView;
	}
	    
	
	/**
	 * Holds the seven child views looked up once for each inflated row, so rebinding a recycled
	 * row skips the lookups.
	 */
	public  class ViewHolder{
		/**险种序号标题*/
		TextViewEllipsize tx_linenumber_titile;
		/**险种id*/
		TextViewEllipsize tx_line_id;
		/**当前保额*/
		TextViewEllipsize tx_custome_amount;
		/**当前保费*/
		TextViewEllipsize tx_late_premium;
		/**累计红利/非保证利益*/
		TextViewEllipsize tx_cumulative_dividends;
		/**交至日期*/
		TextViewEllipsize tx_date_payment;
		/**保障状态图标*/
		ImageView img_iseffective;
	}
	

}
