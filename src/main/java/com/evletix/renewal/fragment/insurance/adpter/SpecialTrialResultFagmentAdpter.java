/*
 * Shows one list row per insurance product with the result of a trial calculation, picking the
 * title, the source keys and the visible fields from a mode number fixed at construction. The
 * adapter holds an inflater, a list whose elements getView casts to HashMap, and that mode, and
 * getCount and getItem read the list directly. getView inflates the row layout only when no
 * recycled row is offered, caches its widgets in a ViewHolder kept as the view's tag, and sets a
 * title from the mode. It then fills one of four layouts: modes 0, 1 and 3 show a single column of
 * labels and values, and every other mode shows before and after columns, greys pairs that did not
 * change and adds a fee section.
 */
package com.evletix.renewal.fragment.insurance.adpter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.valbelor.renewal.R;

import java.util.HashMap;
import java.util.List;

/**
 * 专项试算结果页
 */
public class SpecialTrialResultFagmentAdpter extends BaseAdapter {

	/**
	 * Creates each row view in getView and also supplies the Context used to load the grey color
	 * for unchanged pairs.
	 */
	private LayoutInflater inflater;
	/**
	 * The list is untyped, and getView casts each element to HashMap, so every element must be a
	 * HashMap or that cast throws ClassCastException.
	 */
	private List list;
	/**
	 * The mode number that picks both the title and the filling branch in getView. It is set only
	 * in the constructor, so every row of one adapter takes the same branch.
	 */
	private int postions;

	/**
	 * Keeps the caller's list reference rather than a copy, so getCount and getItem reflect later
	 * changes made to that same list.
	 */
	public SpecialTrialResultFagmentAdpter(LayoutInflater inflater, List list, int postions) {
		this.inflater = inflater;
		this.list = list;
		this.postions = postions;
	}

	@Override
	public int getCount() {
		// The row count is the list size, so an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw element; a caller that needs its fields must cast it to HashMap, as
		// getView does.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so an id follows the list order and changes whenever rows
		// are inserted or removed before it.
		return position;
	}

	/**
	 * Builds one row in two steps: it first obtains the widgets, from a fresh inflation or from a
	 * recycled row's tag, and then writes the texts and visibilities that belong to the mode. All
	 * data comes from the HashMap at this position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// titel holds the bare mode title. titel1 is used first for the title with its suffix
		// appended and later for the product number line.
		String titel = "";
		String titel1 = "";
		ViewHolder holder = null;
		// convertView is null when the list has no recycled row to offer. In that case the layout
		// is inflated and every widget is looked up once, so later calls that reuse this row skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.renewal_insurance_specialtrialresultfagment_adpter, null);
			holder.trial_results_title = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_title);
			holder.trial_results_line_number = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_number);
			holder.trial_results_line_id = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_id);
			holder.trial_results_line_name = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_name);
			holder.trial_results_line_states = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_states);
			holder.trial_results_line_money = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_money);
			holder.trial_results_line_copies = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_copies);
			holder.trial_results_line_grade = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_grade);
			holder.trial_results_line_frequency = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_frequency);
			holder.trial_results_line_current = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_current);
			holder.trial_results_line_next = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_next);
			holder.trial_results_line_direction = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_direction);
			holder.trial_results_line_payment = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_payment);
			holder.trial_results_line_responsibility = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_line_responsibility);

			holder.trial_results_before = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before);
			holder.trial_results_before_id = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_id);
			holder.trial_results_before_name = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_name);
			holder.trial_results_before_states = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_states);
			holder.trial_results_before_money = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_money);
			holder.trial_results_before_copies = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_copies);
			holder.trial_results_before_grade = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_grade);
			holder.trial_results_before_frequency = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_frequency);
			holder.trial_results_before_current = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_current);
			holder.trial_results_before_next = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_next);
			holder.trial_results_before_direction = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_direction);
			holder.trial_results_before_payment = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_payment);
			holder.trial_results_before_responsibility = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_before_responsibility);

			holder.trial_results_after_number = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_number);
			holder.trial_results_after_id = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_id);
			holder.trial_results_after_name = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_name);
			holder.trial_results_after_states = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_states);
			holder.trial_results_after_money = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_money);
			holder.trial_results_after_copies = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_copies);
			holder.trial_results_after_grade = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_grade);
			holder.trial_results_after_frequency = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_frequency);
			holder.trial_results_after_current = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_current);
			holder.trial_results_after_next = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_next);
			holder.trial_results_after_direction = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_direction);
			holder.trial_results_after_payment = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_payment);
			holder.trial_results_after_responsibility = (TextViewEllipsize) convertView.findViewById(R.id.trial_results_after_responsibility);

			// line_split is held as a plain View because only its visibility is ever changed.
			holder.line_split = convertView.findViewById(R.id.line_split);
			// These layouts wrap whole sections, so a single visibility call hides or shows a
			// header together with its contents.
			holder.linear_refundable_amount = (LinearLayout) convertView.findViewById(R.id.linear_refundable_amount);
			holder.linear_amount_compensation = (LinearLayout) convertView.findViewById(R.id.linear_amount_compensation);
			holder.insurance_coverage = (TextViewEllipsize) convertView.findViewById(R.id.insurance_coverage);
			holder.refundable_amount = (TextViewEllipsize) convertView.findViewById(R.id.refundable_amount);
			holder.amount_compensation = (TextViewEllipsize) convertView.findViewById(R.id.amount_compensation);
			holder.linear_results_after_number = (LinearLayout) convertView.findViewById(R.id.linear_results_after_number);

			holder.linear_line_number = (LinearLayout) convertView.findViewById(R.id.linear_line_number);
			holder.linear_line_id = (LinearLayout) convertView.findViewById(R.id.linear_line_id);
			holder.linear_line_name = (LinearLayout) convertView.findViewById(R.id.linear_line_name);

			holder.refundable_line_number = (TextViewEllipsize) convertView.findViewById(R.id.refundable_line_number);
			holder.refundable_line_id = (TextViewEllipsize) convertView.findViewById(R.id.refundable_line_id);
			holder.refundable_line_name = (TextViewEllipsize) convertView.findViewById(R.id.refundable_line_name);

			// Storing the holder as the tag is what lets the else branch below recover the widgets
			// from a recycled row.
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set above, so the cast recovers the same
			// widget references without a new lookup.
			holder = (ViewHolder) convertView.getTag();
		}
		// Every key read below is looked up in this map. A missing key read with + "" shows the
		// text null, while a missing key read with equals or toString throws NullPointerException.
		HashMap map = (HashMap) list.get(position);

		// 标题
		if (postions == 0) {
			// Modes 0 to 5 each have their own title. Any other value, including negatives and 6
			// or higher, falls through to the last title.
			titel = "退保/减额缴清/贷款清偿/红利试算/自垫补费";
			titel1 = titel;
		} else if (postions == 1) {
			titel = "复效/自垫复效/结束自垫";
			titel1 = titel;
		} else if (postions == 2) {
			titel = "缴别变更";
			titel1 = titel;
		} else if (postions == 3) {
			titel = "贷款试算";
			titel1 = titel;
		} else if (postions == 4) {
			titel = "缴费期变更";
			titel1 = titel;
		} else if (postions == 5) {
			titel = "生日变更";
			titel1 = titel;
		} else {
			// Reached for every mode outside 0 to 5.
			titel = "职业变更";
			titel1 = titel;
		}
		// Adds the result suffix to whichever title was chosen, so mode 3 shows 贷款试算试算结果 as a
		// single string.
		titel1 += "试算结果";

		holder.trial_results_title.setText(titel1);

		// 变更项
		if (postions == 0) {
			// Mode 0 reads productNumber for the header and fills six label and value pairs. Every
			// later label and value, the after column and the fee section are hidden.
			titel1 = "险种序号:" + map.get("productNumber");
			holder.trial_results_line_number.setText(titel1);
			holder.trial_results_line_id.setText("基本保额现金价值:");
			holder.trial_results_line_name.setText("其他保额现金价值:");
			holder.trial_results_line_states.setText("减额缴清保费:");
			holder.trial_results_line_money.setText("红利账户余额:");
			holder.trial_results_line_copies.setText("终了红利金额:");
			holder.trial_results_line_grade.setText("退保金:");

			// Values become text through string concatenation, so numbers and other objects appear
			// through their toString.
			holder.trial_results_before_id.setText(map.get("surrValue") + "");
			holder.trial_results_before_name.setText(map.get("rBBonusBalance") + "");
			holder.trial_results_before_states.setText(map.get("peducePaidup") + "");
			holder.trial_results_before_money.setText(map.get("bonusBalance") + "");
			holder.trial_results_before_copies.setText(map.get("terminalBalance") + "");
			holder.trial_results_before_grade.setText(map.get("cancelPremItem") + "");

			// GONE rather than clearing the text, so the unused rows take no space and the six
			// filled pairs sit together.
			holder.trial_results_line_frequency.setVisibility(View.GONE);
			holder.trial_results_line_current.setVisibility(View.GONE);
			holder.trial_results_line_next.setVisibility(View.GONE);
			holder.trial_results_line_direction.setVisibility(View.GONE);
			holder.trial_results_line_payment.setVisibility(View.GONE);
			holder.trial_results_line_responsibility.setVisibility(View.GONE);

			holder.trial_results_before_frequency.setVisibility(View.GONE);
			holder.trial_results_before_current.setVisibility(View.GONE);
			holder.trial_results_before_next.setVisibility(View.GONE);
			holder.trial_results_before_direction.setVisibility(View.GONE);
			holder.trial_results_before_payment.setVisibility(View.GONE);
			holder.trial_results_before_responsibility.setVisibility(View.GONE);

			// The whole after column sits inside this layout, so one call hides all of its fields.
			holder.linear_results_after_number.setVisibility(View.GONE);

			// INVISIBLE hides the before header's text but keeps its space, unlike the GONE used
			// on the other widgets.
			holder.trial_results_before.setVisibility(View.INVISIBLE);
			holder.insurance_coverage.setVisibility(View.GONE);

			holder.linear_refundable_amount.setVisibility(View.GONE);
			holder.linear_amount_compensation.setVisibility(View.GONE);

			holder.linear_line_number.setVisibility(View.GONE);
			holder.linear_line_id.setVisibility(View.GONE);
			holder.linear_line_name.setVisibility(View.GONE);

			holder.line_split.setVisibility(View.GONE);
		} else if (postions == 1) {
			// Mode 1 fills only the product number and one value, normalRevivelPremItem. Every
			// other label and value cell is hidden below.
			titel1 = "险种序号:" + map.get("productNumber");
			holder.trial_results_line_number.setText(titel1);
			holder.trial_results_line_id.setText("普通复效:");

			// This is the only data value this mode reads besides productNumber.
			holder.trial_results_before_id.setText(map.get("normalRevivelPremItem") + "");

			holder.trial_results_line_name.setVisibility(View.GONE);
			holder.trial_results_line_states.setVisibility(View.GONE);
			holder.trial_results_line_money.setVisibility(View.GONE);
			holder.trial_results_line_copies.setVisibility(View.GONE);
			holder.trial_results_line_grade.setVisibility(View.GONE);
			holder.trial_results_line_frequency.setVisibility(View.GONE);
			holder.trial_results_line_current.setVisibility(View.GONE);
			holder.trial_results_line_next.setVisibility(View.GONE);
			holder.trial_results_line_direction.setVisibility(View.GONE);
			holder.trial_results_line_payment.setVisibility(View.GONE);
			holder.trial_results_line_responsibility.setVisibility(View.GONE);

			holder.trial_results_before_name.setVisibility(View.GONE);
			holder.trial_results_before_states.setVisibility(View.GONE);
			holder.trial_results_before_money.setVisibility(View.GONE);
			holder.trial_results_before_copies.setVisibility(View.GONE);
			holder.trial_results_before_grade.setVisibility(View.GONE);
			holder.trial_results_before_frequency.setVisibility(View.GONE);
			holder.trial_results_before_current.setVisibility(View.GONE);
			holder.trial_results_before_next.setVisibility(View.GONE);
			holder.trial_results_before_direction.setVisibility(View.GONE);
			holder.trial_results_before_payment.setVisibility(View.GONE);
			holder.trial_results_before_responsibility.setVisibility(View.GONE);

			holder.linear_results_after_number.setVisibility(View.GONE);

			holder.trial_results_before.setVisibility(View.INVISIBLE);
			holder.insurance_coverage.setVisibility(View.GONE);

			holder.linear_refundable_amount.setVisibility(View.GONE);
			holder.linear_amount_compensation.setVisibility(View.GONE);

			holder.line_split.setVisibility(View.GONE);
			holder.linear_line_number.setVisibility(View.GONE);
			holder.linear_line_id.setVisibility(View.GONE);
			holder.linear_line_name.setVisibility(View.GONE);

		} else if (postions == 3) {
			// Mode 3 reads lower-case keys such as product_num, unlike the upper-case PRE_ and
			// POST_ keys of the default branch. Its header puts a space after the label where
			// modes 0 and 1 put a colon.
			titel1 = "险种序号 " + map.get("product_num");
			holder.trial_results_line_number.setText(titel1);
			holder.trial_results_line_id.setText("险种名称:");
			holder.trial_results_line_name.setText("险种约定到期日:");
			holder.trial_results_line_states.setText("险种当前贷款利率:");
			holder.trial_results_line_money.setText("险种当前可贷金额:");
			holder.trial_results_line_copies.setText("险种是否可贷:");

			// Four values are copied straight from the row. The fifth, loan eligibility, is mapped
			// from a code below.
			holder.trial_results_before_id.setText(map.get("product_abbr") + "");
			holder.trial_results_before_name.setText(map.get("loan_extension_date") + "");
			holder.trial_results_before_states.setText(map.get("product_loan_rate") + "");
			holder.trial_results_before_money.setText(map.get("product_loan_amount") + "");

			String loanLabel = "";

			// The key must be present, because equals is called on the looked-up value. Only "Y"
			// and "N" produce a label. Any other value leaves loanLabel empty, so the cell shows
			// blank rather than the raw code.
			if (map.get("product_loan_allowed").equals("Y")) {
				loanLabel = "可贷款";
			} else {
				if (map.get("product_loan_allowed").equals("N")) {
					loanLabel = "不可贷";
				}
			}

			// loanLabel is empty when product_loan_allowed is neither "Y" nor "N".
			holder.trial_results_before_copies.setText(loanLabel + "");

			// Only the grade row and the rows after it are hidden here, because mode 3 fills the
			// first five label and value pairs.
			holder.trial_results_line_grade.setVisibility(View.GONE);
			holder.trial_results_line_frequency.setVisibility(View.GONE);
			holder.trial_results_line_current.setVisibility(View.GONE);
			holder.trial_results_line_next.setVisibility(View.GONE);
			holder.trial_results_line_direction.setVisibility(View.GONE);
			holder.trial_results_line_payment.setVisibility(View.GONE);
			holder.trial_results_line_responsibility.setVisibility(View.GONE);

			holder.trial_results_before_grade.setVisibility(View.GONE);
			holder.trial_results_before_frequency.setVisibility(View.GONE);
			holder.trial_results_before_current.setVisibility(View.GONE);
			holder.trial_results_before_next.setVisibility(View.GONE);
			holder.trial_results_before_direction.setVisibility(View.GONE);
			holder.trial_results_before_payment.setVisibility(View.GONE);
			holder.trial_results_before_responsibility.setVisibility(View.GONE);

			// The after column, before header, fee headers and split line are hidden as in modes 0
			// and 1, leaving a single column.
			holder.linear_results_after_number.setVisibility(View.GONE);

			holder.trial_results_before.setVisibility(View.INVISIBLE);
			holder.insurance_coverage.setVisibility(View.GONE);

			holder.linear_refundable_amount.setVisibility(View.GONE);
			holder.linear_amount_compensation.setVisibility(View.GONE);

			holder.line_split.setVisibility(View.GONE);
			holder.linear_line_number.setVisibility(View.GONE);
			holder.linear_line_id.setVisibility(View.GONE);
			holder.linear_line_name.setVisibility(View.GONE);
		} else {
			// The default branch serves mode 2, modes 4 and above, and negative modes. It first
			// sets every shared section visible so the row shows the before and after columns, the
			// fee headers, the split line and the fee rows.
			holder.linear_results_after_number.setVisibility(View.VISIBLE);

			holder.trial_results_before.setVisibility(View.VISIBLE);
			holder.insurance_coverage.setVisibility(View.VISIBLE);

			holder.linear_refundable_amount.setVisibility(View.VISIBLE);
			holder.linear_amount_compensation.setVisibility(View.VISIBLE);

			holder.line_split.setVisibility(View.VISIBLE);
			holder.linear_line_number.setVisibility(View.VISIBLE);
			holder.linear_line_id.setVisibility(View.VISIBLE);
			holder.linear_line_name.setVisibility(View.VISIBLE);

			// The header number comes from PRE_PRODUCT_NUM. The after column gets only a header
			// text, not a number of its own.
			titel1 = "险种序号 " + map.get("PRE_PRODUCT_NUM");
			holder.trial_results_line_number.setText(titel1);
			// All twelve labels are set here, because this branch shows every label row that the
			// other modes hide.
			holder.trial_results_line_id.setText("险种ID:");
			holder.trial_results_line_name.setText("险种名称:");
			holder.trial_results_line_states.setText("险种责任状态:");
			holder.trial_results_line_money.setText("保险金额:");
			holder.trial_results_line_copies.setText("投保份数:");
			holder.trial_results_line_grade.setText("投保档次:");
			holder.trial_results_line_frequency.setText("缴费频率:");
			holder.trial_results_line_current.setText("当期保费:");
			holder.trial_results_line_next.setText("下期保费:");
			holder.trial_results_line_direction.setText("保费计算方向:");
			holder.trial_results_line_payment.setText("缴费终止日期:");
			holder.trial_results_line_responsibility.setText("责任终止日期:");
			/** 变更前 **/
			holder.trial_results_before.setText("变更前");

			/* 险种ID */
			holder.trial_results_before_id.setText(map.get("PRE_INTERNAL_ID") + "");

			/* 险种名称 */
			holder.trial_results_before_name.setText(map.get("PRE_PROD_NAME") + "");

			/* 险种责任状态 */
			String strStatus = "";
			// Liability code: 1 and 2 map to fixed labels. A value of two or more characters is
			// shown as it is, and any other single character, such as 3, maps to 终止. The value
			// must be present, because equals and toString are called on it.
			if (map.get("PRE_PROD_LIABILITY").equals("1")) {
				strStatus = "有效";
			} else if (map.get("PRE_PROD_LIABILITY").equals("2")) {
				strStatus = "停效";
			} else if (map.get("PRE_PROD_LIABILITY").toString().length() > 1) {
				strStatus = map.get("PRE_PROD_LIABILITY").toString();
			} else {
				strStatus = "终止";
			}
			holder.trial_results_before_states.setText(strStatus + "");

			/* 保险金额 */
			holder.trial_results_before_money.setText(map.get("PRE_PROD_AMOUNT") + "");

			/* 投保份数 */
			holder.trial_results_before_copies.setText(map.get("PRE_PROD_UNIT") + "");

			/* 投保档次 */
			strStatus = "";
			// Grade is guarded by EmptyUtil.isEmpty before use, and the cell stays blank when that
			// check reports empty. A value of 0 maps to a fixed label, and any other value gets 档
			// appended, so 2 shows as 2档.
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_BENIFIT_LEV"))) {
				if (map.get("PRE_PROD_BENIFIT_LEV").equals("0")) {
					strStatus = "与投保档次无关";
				} else {
					strStatus = map.get("PRE_PROD_BENIFIT_LEV") + "档";
				}
			}
			holder.trial_results_before_grade.setText(strStatus + "");

			/* 缴费频率 */
			strStatus = "";
			// Charge mode: codes 1 through 7 map to fixed labels. A value of two or more
			// characters, such as 12, is shown raw, and any other single character, such as 8,
			// maps to 无关或不确定.
			if (map.get("PRE_PROD_CHARGE_MODE").equals("1")) {
				strStatus = "年交";
			} else if (map.get("PRE_PROD_CHARGE_MODE").equals("2")) {
				strStatus = "半年交";
			} else if (map.get("PRE_PROD_CHARGE_MODE").equals("3")) {
				strStatus = "季交";
			} else if (map.get("PRE_PROD_CHARGE_MODE").equals("4")) {
				strStatus = "月交";
			} else if (map.get("PRE_PROD_CHARGE_MODE").equals("5")) {
				strStatus = "趸交";
			} else if (map.get("PRE_PROD_CHARGE_MODE").equals("6")) {
				strStatus = "不定期";
			} else if (map.get("PRE_PROD_CHARGE_MODE").equals("7")) {
				strStatus = "趸交按月付";
			} else if (map.get("PRE_PROD_CHARGE_MODE").toString().length() > 1) {
				strStatus = map.get("PRE_PROD_CHARGE_MODE").toString();
			} else {
				strStatus = "无关或不确定";
			}
			holder.trial_results_before_frequency.setText(strStatus + "");

			/* 当期保费 */
			holder.trial_results_before_current.setText(map.get("PRE_PROD_DISCOUNT_PREM") + "");

			/* 下期保费 */
			holder.trial_results_before_next.setText(map.get("PRE_PROD_NEXT_DISCOUNT_PREM") + "");

			/* 保费计算方向 */
			strStatus = "";
			// Count way: codes 1 to 3 map to fixed labels, a value of two or more characters is
			// shown raw, and any other single character, such as 9, maps to 非表定费率.
			if (map.get("PRE_PROD_COUNT_WAY").equals("1")) {
				strStatus = "保额算保费";
			} else if (map.get("PRE_PROD_COUNT_WAY").equals("2")) {
				strStatus = "保费算保额";
			} else if (map.get("PRE_PROD_COUNT_WAY").equals("3")) {
				strStatus = "约定费率";
			} else if (map.get("PRE_PROD_COUNT_WAY").toString().length() > 1) {
				strStatus = map.get("PRE_PROD_COUNT_WAY").toString();
			} else if (map.get("PRE_PROD_COUNT_WAY").toString().length() > 1) {
				strStatus = map.get("PRE_PROD_COUNT_WAY").toString();
			} else {
				strStatus = "非表定费率";
			}
			holder.trial_results_before_direction.setText(strStatus + "");

			/* 缴费终止日期 */
			holder.trial_results_before_payment.setText(map.get("PRE_PROD_PAIDUP_DATE") + "");

			/* 责任终止日期 */
			holder.trial_results_before_responsibility.setText(map.get("PRE_PROD_END_DATE") + "");

			/** 变更后 **/
			holder.trial_results_after_number.setText("变更后");

			/* 险种ID */
			holder.trial_results_after_id.setText(map.get("POST_INTERNAL_ID") + "");

			/* 险种名称 */
			holder.trial_results_after_name.setText(map.get("POST_PROD_NAME") + "");

			/* 险种责任状态 */
			strStatus = "";
			// The same mapping as the before column, applied to the POST_ keys. If one mapping
			// changes, this one needs the same change, or the two columns will label the same code
			// differently.
			if (map.get("POST_PROD_LIABILITY").equals("1")) {
				strStatus = "有效";
			} else if (map.get("POST_PROD_LIABILITY").equals("2")) {
				strStatus = "停效";
			} else if (map.get("POST_PROD_LIABILITY").toString().length() > 1) {
				strStatus = map.get("POST_PROD_LIABILITY").toString();
			} else {
				strStatus = "终止";
			}
			holder.trial_results_after_states.setText(strStatus + "");

			/* 保险金额 */
			holder.trial_results_after_money.setText(map.get("POST_PROD_AMOUNT") + "");

			/* 投保份数 */
			holder.trial_results_after_copies.setText(map.get("POST_PROD_UNIT") + "");

			/* 投保档次 */
			strStatus = "";
			// Mirrors the before grade logic, so a POST_ value of 0 also shows the fixed label and
			// 3 shows as 3档.
			if (!EmptyUtil.isEmpty(map.get("POST_PROD_BENIFIT_LEV"))) {
				if (map.get("POST_PROD_BENIFIT_LEV").equals("0")) {
					strStatus = "与投保档次无关";
				} else {
					strStatus = map.get("POST_PROD_BENIFIT_LEV") + "档";
				}
			}
			holder.trial_results_after_grade.setText(strStatus + "");

			/* 缴费频率 */
			strStatus = "";
			// Mirrors the before charge mode mapping: a POST_ value of 5 and a PRE_ value of 5
			// show the same label.
			if (map.get("POST_PROD_CHARGE_MODE").equals("1")) {
				strStatus = "年交";
			} else if (map.get("POST_PROD_CHARGE_MODE").equals("2")) {
				strStatus = "半年交";
			} else if (map.get("POST_PROD_CHARGE_MODE").equals("3")) {
				strStatus = "季交";
			} else if (map.get("POST_PROD_CHARGE_MODE").equals("4")) {
				strStatus = "月交";
			} else if (map.get("POST_PROD_CHARGE_MODE").equals("5")) {
				strStatus = "趸交";
			} else if (map.get("POST_PROD_CHARGE_MODE").equals("6")) {
				strStatus = "不定期";
			} else if (map.get("POST_PROD_CHARGE_MODE").equals("7")) {
				strStatus = "趸交按月付";
			} else if (map.get("POST_PROD_CHARGE_MODE").toString().length() > 1) {
				strStatus = map.get("POST_PROD_CHARGE_MODE").toString();
			} else {
				strStatus = "无关或不确定";
			}
			holder.trial_results_after_frequency.setText(strStatus + "");

			/* 当期保费 */
			holder.trial_results_after_current.setText(map.get("POST_PROD_DISCOUNT_PREM") + "");

			/* 下期保费 */
			holder.trial_results_after_next.setText(map.get("POST_PROD_NEXT_DISCOUNT_PREM") + "");

			/* 保费计算方向 */
			strStatus = "";
			// Mirrors the before count way mapping for the POST_ value. The before side has an
			// extra repeated length check, but both produce the same labels.
			if (map.get("POST_PROD_COUNT_WAY").equals("1")) {
				strStatus = "保额算保费";
			} else if (map.get("POST_PROD_COUNT_WAY").equals("2")) {
				strStatus = "保费算保额";
			} else if (map.get("POST_PROD_COUNT_WAY").equals("3")) {
				strStatus = "约定费率";
			} else if (map.get("POST_PROD_COUNT_WAY").toString().length() > 1) {
				strStatus = map.get("POST_PROD_COUNT_WAY").toString();
			} else {
				strStatus = "非表定费率";
			}
			holder.trial_results_after_direction.setText(strStatus + "");

			/* 缴费终止日期 */
			holder.trial_results_after_payment.setText(map.get("POST_PROD_PAIDUP_DATE") + "");

			/* 责任终止日期 */
			holder.trial_results_after_responsibility.setText(map.get("POST_PROD_END_DATE") + "");

			// 变更前后相同的项显示为灰色
			ColorStateList greyId = inflater.getContext().getResources().getColorStateList(R.color.color_9);

			/* 险种ID */
			if (!EmptyUtil.isEmpty(map.get("POST_INTERNAL_ID")) && !EmptyUtil.isEmpty(map.get("PRE_INTERNAL_ID")) && map.get("POST_INTERNAL_ID").toString().equals(map.get("PRE_INTERNAL_ID").toString())) {
				// The ID pair is compared through toString, so an Integer 5 and a String "5" count
				// as equal here. The pairs below call equals on the raw objects, where those two
				// values would differ.
				holder.trial_results_before_id.setTextColor(greyId);
				holder.trial_results_after_id.setTextColor(greyId);
			}
			// 险种名称
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_NAME")) && !EmptyUtil.isEmpty(map.get("POST_PROD_NAME")) && map.get("PRE_PROD_NAME").equals(map.get("POST_PROD_NAME"))) {
				// Each pair is greyed only when both sides pass the EmptyUtil.isEmpty check and
				// are equal, so a value that is empty on one side keeps both cells in their layout
				// color.
				holder.trial_results_before_name.setTextColor(greyId);
				holder.trial_results_after_name.setTextColor(greyId);
			}
			// 险种责任状态
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_LIABILITY")) && !EmptyUtil.isEmpty(map.get("POST_PROD_LIABILITY")) && map.get("PRE_PROD_LIABILITY").equals(map.get("POST_PROD_LIABILITY"))) {
				// The raw liability codes are compared, not the labels built above, so "1" on both
				// sides greys the pair even though only the label 有效 is shown.
				holder.trial_results_before_states.setTextColor(greyId);
				holder.trial_results_after_states.setTextColor(greyId);
			}
			// 保险金额
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_AMOUNT")) && !EmptyUtil.isEmpty(map.get("POST_PROD_AMOUNT")) && map.get("PRE_PROD_AMOUNT").equals(map.get("POST_PROD_AMOUNT"))) {
				// Equality here is object equality, so a PRE_ amount held as a String and a POST_
				// amount held as a number are not greyed even when they print the same.
				holder.trial_results_before_money.setTextColor(greyId);
				holder.trial_results_after_money.setTextColor(greyId);
			}
			// 投保份数
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_UNIT")) && !EmptyUtil.isEmpty(map.get("POST_PROD_UNIT")) && map.get("PRE_PROD_UNIT").equals(map.get("POST_PROD_UNIT"))) {
				holder.trial_results_before_copies.setTextColor(greyId);
				holder.trial_results_after_copies.setTextColor(greyId);
			}
			// 投保档次
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_BENIFIT_LEV")) && !EmptyUtil.isEmpty(map.get("POST_PROD_BENIFIT_LEV")) && map.get("PRE_PROD_BENIFIT_LEV").equals(map.get("POST_PROD_BENIFIT_LEV"))) {
				holder.trial_results_before_grade.setTextColor(greyId);
				holder.trial_results_after_grade.setTextColor(greyId);
			}
			// 缴费频率
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_CHARGE_MODE")) && !EmptyUtil.isEmpty(map.get("POST_PROD_CHARGE_MODE")) && map.get("PRE_PROD_CHARGE_MODE").equals(map.get("POST_PROD_CHARGE_MODE"))) {
				holder.trial_results_before_frequency.setTextColor(greyId);
				holder.trial_results_after_frequency.setTextColor(greyId);
			}
			// 当期保费
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_DISCOUNT_PREM")) && !EmptyUtil.isEmpty(map.get("POST_PROD_DISCOUNT_PREM")) && map.get("PRE_PROD_DISCOUNT_PREM").equals(map.get("POST_PROD_DISCOUNT_PREM"))) {
				// The after cell is set before the before cell in this pair, but each call touches
				// only its own widget, so the order has no effect.
				holder.trial_results_after_current.setTextColor(greyId);
				holder.trial_results_before_current.setTextColor(greyId);
			}
			// 下期保费
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_NEXT_DISCOUNT_PREM")) && !EmptyUtil.isEmpty(map.get("POST_PROD_NEXT_DISCOUNT_PREM")) && map.get("PRE_PROD_NEXT_DISCOUNT_PREM").equals(map.get("POST_PROD_NEXT_DISCOUNT_PREM"))) {
				holder.trial_results_before_next.setTextColor(greyId);
				holder.trial_results_after_next.setTextColor(greyId);
			}
			// 保费计算方向
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_COUNT_WAY")) && !EmptyUtil.isEmpty(map.get("POST_PROD_COUNT_WAY")) && map.get("PRE_PROD_COUNT_WAY").equals(map.get("POST_PROD_COUNT_WAY"))) {
				holder.trial_results_before_direction.setTextColor(greyId);
				holder.trial_results_after_direction.setTextColor(greyId);
			}
			// 缴费终止日期
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_PAIDUP_DATE")) && !EmptyUtil.isEmpty(map.get("POST_PROD_PAIDUP_DATE")) && map.get("PRE_PROD_PAIDUP_DATE").equals(map.get("POST_PROD_PAIDUP_DATE"))) {
				// Dates are compared as the objects stored in the map, so two dates written in
				// different formats are treated as changed.
				holder.trial_results_before_payment.setTextColor(greyId);
				holder.trial_results_after_payment.setTextColor(greyId);
			}
			// 责任终止日期
			if (!EmptyUtil.isEmpty(map.get("PRE_PROD_END_DATE")) && !EmptyUtil.isEmpty(map.get("POST_PROD_END_DATE")) && map.get("PRE_PROD_END_DATE").equals(map.get("POST_PROD_END_DATE"))) {
				holder.trial_results_before_responsibility.setTextColor(greyId);
				holder.trial_results_after_responsibility.setTextColor(greyId);
			}
			// 应退金额、补偿金额
			holder.refundable_line_number.setText(map.get("FEE_PRODUCT_NUM") + "");
			// The fee section takes its product number, ID and name from FEE_ keys, separate from
			// the PRE_ and POST_ values above.
			holder.refundable_line_id.setText(map.get("FEE_INTERNAL_ID") + "");
			holder.refundable_line_name.setText(map.get("FEE_PROD_NAME") + "");

			// PAY_FEE fills the refundable amount and RECEIVE_FEE fills the compensation amount,
			// both shown as plain text without formatting.
			holder.refundable_amount.setText(map.get("PAY_FEE") + "");
			holder.amount_compensation.setText(map.get("RECEIVE_FEE") + "");

		}
		// Returns the same view whether it was inflated or recycled. The list keeps it and may
		// pass it back as convertView for a later position.
		return convertView;
	}

	/**
	 * Caches a row's widgets so that getView looks them up once per inflated row. It is stored as
	 * the row view's tag and read back by a cast. Its fields form a label column, a before column,
	 * an after column and a fee section.
	 */
	public class ViewHolder {
		// 标题
		TextViewEllipsize trial_results_title;
		// 变更项
		TextViewEllipsize trial_results_line_number;// 序列号
		TextViewEllipsize trial_results_line_id;// ID
		TextViewEllipsize trial_results_line_name;// 名称
		TextViewEllipsize trial_results_line_states;// 状态
		TextViewEllipsize trial_results_line_money;// 金额
		TextViewEllipsize trial_results_line_copies;// 份数
		TextViewEllipsize trial_results_line_grade;// 档次
		TextViewEllipsize trial_results_line_frequency;// 频率
		TextViewEllipsize trial_results_line_current;// 本期
		TextViewEllipsize trial_results_line_next;// 下期
		TextViewEllipsize trial_results_line_direction;// 方向
		TextViewEllipsize trial_results_line_payment;// 缴费终止日期
		TextViewEllipsize trial_results_line_responsibility;// 责任终止日

		// 变更前
		TextViewEllipsize trial_results_before;
		/**
		 * Before-column values. Each lines up with the label of the same suffix in the line group,
		 * for example before_money beside line_money.
		 */
		TextViewEllipsize trial_results_before_id;
		TextViewEllipsize trial_results_before_name;
		TextViewEllipsize trial_results_before_states;
		TextViewEllipsize trial_results_before_money;
		TextViewEllipsize trial_results_before_copies;
		TextViewEllipsize trial_results_before_grade;
		TextViewEllipsize trial_results_before_frequency;
		TextViewEllipsize trial_results_before_current;
		TextViewEllipsize trial_results_before_next;
		TextViewEllipsize trial_results_before_direction;
		TextViewEllipsize trial_results_before_payment;
		TextViewEllipsize trial_results_before_responsibility;

		// 变更后
		TextViewEllipsize trial_results_after_number;
		/**
		 * After-column values, filled only in the default branch, where they mirror the before
		 * column using POST_ keys.
		 */
		TextViewEllipsize trial_results_after_id;
		TextViewEllipsize trial_results_after_name;
		TextViewEllipsize trial_results_after_states;
		TextViewEllipsize trial_results_after_money;
		TextViewEllipsize trial_results_after_copies;
		TextViewEllipsize trial_results_after_grade;
		TextViewEllipsize trial_results_after_frequency;
		TextViewEllipsize trial_results_after_current;
		TextViewEllipsize trial_results_after_next;
		TextViewEllipsize trial_results_after_direction;
		TextViewEllipsize trial_results_after_payment;
		TextViewEllipsize trial_results_after_responsibility;

		View line_split;// 线
		LinearLayout linear_refundable_amount;// 应退金额标题
		LinearLayout linear_amount_compensation;// 补偿金额标题
		TextViewEllipsize insurance_coverage;// 分隔标题
		// 应退金额补偿金额
		TextViewEllipsize refundable_amount;
		TextViewEllipsize amount_compensation;
		/**
		 * Wraps the whole after column, so hiding it removes every after field at once.
		 */
		LinearLayout linear_results_after_number;
		/**
		 * These three wrap the fee section's number, ID and name rows. Modes 0, 1 and 3 hide them,
		 * and the default branch shows them.
		 */
		LinearLayout linear_line_number;
		LinearLayout linear_line_id;
		LinearLayout linear_line_name;

		/**
		 * Fee section cells, filled from FEE_PRODUCT_NUM, FEE_INTERNAL_ID and FEE_PROD_NAME.
		 */
		TextViewEllipsize refundable_line_number;// 序列号
		TextViewEllipsize refundable_line_id;// ID
		TextViewEllipsize refundable_line_name;// 名称

	}
}
