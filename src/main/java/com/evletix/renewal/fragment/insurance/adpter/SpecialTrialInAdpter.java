/*
 * Shows CustomerBO records as rows, one per list element, with customer id, name, gender, birth
 * date, certificate type and certificate number. getView reuses recycled rows through a viewHolder
 * kept in the view tag. It then turns the coded gender and certificate-type fields into display
 * labels before setting the texts. The list passed in is held by reference and read on every call.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.text.SimpleDateFormat;
import java.util.List;

import personal.bo.message.CustomerBO;

/**
 * 特殊 投保人
 */
public class SpecialTrialInAdpter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<CustomerBO> insuredList;
	
	public SpecialTrialInAdpter(LayoutInflater inflater,List<CustomerBO> insuredList){
		super();
		this.inflater = inflater;
		this.insuredList =insuredList;
	}

	@Override
	public int getCount() {
		return insuredList.size();
	}

	@Override
	public Object getItem(int position) {
		return insuredList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they do not follow an item if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		// With no recycled row, a new one is inflated and its six text views are cached in the
		// tag. A recycled row takes its holder back from the tag, and every field is overwritten
		// below.
		if (convertView ==null) {
			holder = new viewHolder();
		    convertView = inflater.inflate(R.layout.renewal_insurance_specialtrialinadpter, null);
		    holder.tx_customer_code = (TextViewEllipsize) convertView.findViewById(R.id.tx_customer_code);
		    holder.tx_customer_name = (TextViewEllipsize) convertView.findViewById(R.id.tx_customer_name);
		    holder.tx_customer_sax = (TextViewEllipsize) convertView.findViewById(R.id.tx_customer_sax);
		    holder.tx_customer_brithday = (TextViewEllipsize) convertView.findViewById(R.id.tx_customer_brithday);
		    holder.tx_document_type = (TextViewEllipsize) convertView.findViewById(R.id.tx_document_type);
		    holder.tx_document_number = (TextViewEllipsize) convertView.findViewById(R.id.tx_document_number);
		    convertView.setTag(holder);
		}else {
			holder = (viewHolder) convertView.getTag();
		}
		CustomerBO cusBo  =  insuredList.get(position);
		holder.tx_customer_code.setText(cusBo.getCustomerId());
		holder.tx_customer_name.setText(cusBo.getCustomerName());
		String sax;
			// Gender codes match exactly: "M" shows male and "F" female. Anything else, such as a
			// lowercase "m" or an empty string, shows the undetermined label. getGender must not
			// return null here.
			if (cusBo.getGender().equals("M")) {sax = "男";
			}else if (cusBo.getGender().equals("F")) {sax = "女";
			}else {sax = "不确定";}
		holder.tx_customer_sax.setText(sax);
		// Birth date is shown as year, month and day separated by hyphens.
		SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");
		holder.tx_customer_brithday.setText(dateFormat.format(cusBo.getCustomerBirDay()));
		String certiType;
			// Codes "1" through "9" each map to a fixed label by exact string match; for example,
			// "3" gives the passport label. Every other value, including "10", "01" or an empty
			// string, falls to the last branch and shows the Taiwan compatriot travel permit
			// label. getCertiType must not be null.
			if (cusBo.getCertiType().equals("1")) {certiType = "身份证";
			}else if (cusBo.getCertiType().equals("2")) {certiType = "军人证";
			}else if (cusBo.getCertiType().equals("3")) {certiType = "护照";
			}else if (cusBo.getCertiType().equals("4")) {certiType = "出生证";
			}else if (cusBo.getCertiType().equals("5")) {certiType = "异常身份证";
			}else if (cusBo.getCertiType().equals("6")) {certiType = "回乡证";
			}else if (cusBo.getCertiType().equals("7")) {certiType = "士兵证";
			}else if (cusBo.getCertiType().equals("8")) {certiType = "警官证";
			}else if (cusBo.getCertiType().equals("9")) {certiType = "其他";
			}else {certiType = "台湾同胞来往内地";}
		 holder.tx_document_type.setText(certiType);
		 holder.tx_document_number.setText(cusBo.getCertiCode());  //证件号
		return convertView;
	}

		/**持有者*/
		private class viewHolder{
			/**客户编号*/
			TextViewEllipsize tx_customer_code;
			/**客户名称*/
			TextViewEllipsize tx_customer_name;
			/**性别*/
			TextViewEllipsize tx_customer_sax;
			/**出生日期*/
			TextViewEllipsize tx_customer_brithday;
			/**证件类型*/
			TextViewEllipsize tx_document_type; 
			/**证件号*/
			TextViewEllipsize tx_document_number;
		  }	
	
}
