/*
 * Shows a dialog where the user edits an expected premium and an expected policy count, backed by
 * a list of uncollected policies fetched from a remote service. The premium and count bounds are
 * derived from the bo passed in the arguments. Each keystroke is checked against those bounds, and
 * out-of-range values are clamped back with a one-at-a-time prompt. Tapping a list row toggles its
 * selection and adds or removes that row's premium and one policy from the two fields. On confirm,
 * the values are written into the bo and posted as message 10001 before the dialog closes.
 */
package com.evletix.renewal.fragment.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.bo.persinal.MyUncollectedBo;
import com.evletix.sys.base.fragment.dialog.BaseListDialoglFragment;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class UncollectedPolicyDialogFragment extends BaseListDialoglFragment implements View.OnClickListener {

    /**
     * Both fields are edited by hand and also rewritten by row taps, clamping and stripping; every
     * write runs their text watchers again.
     */
    private EditextViewEllipsize et_expected_premium, et_expected_number;// 预计应收保费/件数
    private View rootView;
    /**
     * Set before a prompt dialog is shown and cleared only in that dialog's button callback, so
     * rapid invalid keystrokes raise one prompt rather than a stack of them.
     */
    private boolean isPromptVisible = false;
    private LayoutInflater mInflater;
    private Button tv_confirm;
    private ImageView iv_close;
    /**
     * Premium bounds for the field, fixed once in initWidgetsEvent; bfmin is never positive
     * because a positive collected value is negated.
     */
    private double bfmax, bfmin;// 保费最大值/保费最小值
    /**
     * Count bounds. For example, a due count of "10" and a collected count of "3" give jsmax 7 and
     * jsmin -3.
     */
    private long jsmax, jsmin;// 件数最大值/件数最小值

    private View fgView;
    private MyUncollectedBo helpBo;
    /**
     * Set to 1 only when the "calculateWay" argument is "1"; it is also passed to every
     * MeasureUtils.doubleFormatToStr call here and chooses which remote query runs.
     */
    private int calculateWay = 0;// 计算方式
    /**
     * Rows of the list, each a map read by key (policy_code, begindut_time, new_period_prem,
     * real_name) plus the local flag isThisSelect; the list object is kept and only cleared and
     * refilled, so the adapter always reads this instance.
     */
    private List<Map<String, Object>> allData = new ArrayList<Map<String, Object>>();
    private MyAdapte adpter;
    /**
     * Action tags handed to hessianRequest and matched again in onResponsSuccess to tell the two
     * query responses apart.
     */
    private static final int UNCOLLECTED_PLICYDATA = 0x01, commisionPolicyQuery = 0X02;

    @Override
    protected UITableViewAdapter setTableViewAdapter() {
        // Kept in a field so that responses and row taps can call notifyDataSetChanged on the same
        // adapter the table uses.
        adpter = new MyAdapte();
        return adpter;
    }

    @Override
    protected void setTableView() {
        // Uses fgView, so oninitCenterView must have inflated the layout before the base class
        // calls this.
        tableView = (UITableView) fgView.findViewById(R.id.policy_unestimate_list);
    }

    @Override
    protected void initStyle() {

    }

    @Override
    protected void initWidgets() {
        // Like setTableView, these lookups depend on fgView already being inflated.
        tv_confirm = (Button) fgView.findViewById(R.id.btn_confirm);
        iv_close = (ImageView) fgView.findViewById(R.id.dialog_close);
        et_expected_premium = (EditextViewEllipsize) fgView.findViewById(R.id.et_expected_premium);
        et_expected_number = (EditextViewEllipsize) fgView.findViewById(R.id.et_expected_number);
        rootView = getActivity().getWindow().getDecorView();
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        // Any "calculateWay" value other than "1" falls back to 0.
        if (getArguments().getString("calculateWay").equals("1")) {
            calculateWay = 1;
        } else {
            calculateWay = 0;
        }
        tv_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        /**进入页面展示数据*/
        helpBo = (MyUncollectedBo) getArguments().get("data");
        // The premium upper bound is StringUtils.sub applied to the formatted due and collected
        // premiums. Both are formatted with calculateWay first, so the bound matches what the
        // field displays.
        bfmax = StringUtils.sub(Double.parseDouble(MeasureUtils.doubleFormatToStr(Double.parseDouble(helpBo.getYssbfValue()), calculateWay)),
                Double.parseDouble(MeasureUtils.doubleFormatToStr(Double.parseDouble(helpBo.getSssbfValue()), calculateWay)));
        // The lower bound starts as the formatted collected premium and is negated below, so the
        // user may enter a value down to minus that amount.
        bfmin = Double.parseDouble(MeasureUtils.doubleFormatToStr(Double.parseDouble(helpBo.getSssbfValue()), calculateWay));
        if (bfmin > 0) {
            bfmin = -bfmin;
        }

        // The due count is parsed as a long but the collected count as a double; the difference is
        // cast back to long, which drops any fraction.
        jsmax = (long) (Long.parseLong(helpBo.getYssjsValue()) - Double.parseDouble(helpBo.getSssjsValue()));
        jsmin = Long.parseLong(helpBo.getSssjsValue());
        if (jsmin > 0) {
            jsmin = -jsmin;
        }

        // Prefills the fields with the current expected values. These setText calls fire the text
        // watchers added below only if they are attached first, and here they are attached
        // afterwards, so the prefill is not validated.
        et_expected_premium.setText(MeasureUtils.doubleFormatToStr(Double.parseDouble(helpBo.getYsbfValue()), calculateWay));
        et_expected_number.setText(StringUtils.roundUpReturnStr(Double.valueOf(helpBo.getYsjsValue())));
        // Clears the premium field whenever it gains focus, so the user always starts typing from
        // empty.
        et_expected_premium.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_expected_premium.setText("");
                }
            }
        });
        // This listener is replaced by the one set later in this method, because a view keeps only
        // one focus listener.
        et_expected_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_expected_number.setText("");
                }
            }
        });
        // Premium validation is not done inline. The text is posted to myHandler, so the field's
        // own setText calls in setText run after this callback has returned.
        et_expected_premium.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = input;
                myHandler.sendMessage(msg);
            }
        });
        // The count field is validated inline. The setText calls inside re-enter this watcher at
        // once with the new text, which then passes or is stripped again.
        et_expected_number.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Empty text is skipped, so clearing the field never raises a prompt.
                if (!input.equals("")) {
                    // A lone "-" or a lone "+" is let through untouched so the user can go on
                    // typing a signed number.
                    if (s.toString().length() == 1) {
                        if (s.toString().equals("-")) {
                            return;
                        }
                    }
                    if (input.contains("+")) {
                        if (input.length() == 1) {
                            return;
                        }
                    }
                    // 输入的内容是数字
                    if (StringUtils.isDouble(input) && !input.contains("d") && !input.contains("f") && input.matches("[-+]?\\d+")) {
                        // Only whole numbers reach this check, because the regex allows an
                        // optional sign and then digits only; the "d"/"f" checks stop strings that
                        // isDouble would accept as Java float or double literals.
                        if ((Double.parseDouble(input) < jsmin) | (Double.parseDouble(input) > jsmax)) {
                            if (!isPromptVisible) {
                                isPromptVisible = true;
                                DialogHelper.showConfirmChoiceDialog(getActivity(), "", "预计可收件数只能录入" + jsmin + "-" + jsmax
                                        + "范围内的整数", new DialogHelper.DialogBtnClickBack() {

                                    @Override
                                    public void onButtonClick() {

                                        isPromptVisible = false;
                                    }
                                });
                            }

                            // Clamps to the nearer bound. For example, with jsmax 7, typing "9"
                            // sets "7", and that value passes when the watcher runs again.
                            if (Double.parseDouble(input) > jsmax) {
                                et_expected_number.setText(jsmax + "");
                            } else {
                                et_expected_number.setText(jsmin + "");
                            }
                        }
                    } else {
                        // Any non-integer text lands here, including decimals and letters.
                        if (!isPromptVisible) {
                            isPromptVisible = true;
                            DialogHelper.showConfirmChoiceDialog(getActivity(), "", "只能输入整数", new DialogHelper.DialogBtnClickBack() {

                                @Override
                                public void onButtonClick() {
                                    isPromptVisible = false;
                                }
                            });
                        }
                        // Removes every occurrence of the last character, not only the final one.
                        // For example, "3.5" becomes "3." on this pass, and the re-entered watcher
                        // strips "." to leave "3". The cursor is then moved to the end.
                        String stripped = input.replace(input.charAt(input.length() - 1) + "", "");
                        et_expected_number.setText(stripped);
                        et_expected_number.setSelection(stripped.length());
                    }
                }

            }
        });
        // On focus, the count field is emptied only when it holds exactly "0"; any other value
        // stays for editing.
        et_expected_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (et_expected_number.getText().toString().equals("0")) {
                        et_expected_number.setText("");
                    }
                }
            }
        });
    }

    /**
     * Runs premium checks from messages posted by the premium watcher; only what == 1 is acted on.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // The message obj is the premium text captured when the watcher fired.
                    setText((String) msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Validates the premium text. It returns early on empty, or on a lone "-" or "+", so partial
     * signed input is left alone.
     */
    private void setText(String input) {
        if (input.equals("")) {
            return;
        } else {
            // contains and length 1 together mean the text is exactly "-"; a longer text with a
            // minus goes on to numeric parsing.
            if (input.contains("-")) {
                if (input.length() == 1) {
                    return;
                }
            }
            if (input.contains("+")) {
                if (input.length() == 1) {
                    return;
                }

            }
            // 输入的内容是数字
            if (StringUtils.isDouble(input) && !input.contains("d") && !input.contains("f")) {
                // Unlike the count check, decimals are accepted here; the "d"/"f" exclusions stop
                // Java float-suffix strings that isDouble would otherwise accept.
                if ((Double.parseDouble(input) < bfmin) | (Double.parseDouble(input) > bfmax)) {
                    if (!isPromptVisible) {
                        isPromptVisible = true;
                        DialogHelper.showConfirmChoiceDialog(getActivity(), "", "预计可收保费只能录入"
                                + MeasureUtils.doubleFormatToStr(bfmin, calculateWay) + "-"
                                + MeasureUtils.doubleFormatToStr(bfmax, calculateWay) + "范围内的整数或小数", new DialogHelper.DialogBtnClickBack() {

                            @Override
                            public void onButtonClick() {

                                isPromptVisible = false;
                            }
                        });
                    }
                    // Clamping writes formatted text back, which fires the watcher and posts
                    // another message; the clamped value is within range, so the loop ends after
                    // one extra pass.
                    if (Double.parseDouble(input) > bfmax) {
                        et_expected_premium.setText(MeasureUtils.doubleFormatToStr(bfmax, calculateWay));
                    } else {
                        et_expected_premium.setText(MeasureUtils.doubleFormatToStr(bfmin, calculateWay));
                    }

                } else {
                    // Limits an in-range value to two decimals. For example, "12.345" has its dot
                    // at index 2, 5 < 6 holds, so it is cut to "12.34" with the cursor at the end.
                    if (input.contains(".")) {
                        if (input.indexOf(".") + 3 < input.length()) {
                            String truncated = input.substring(0, input.indexOf(".") + 3);
                            et_expected_premium.setText(truncated);
                            et_expected_premium.setSelection(truncated.length());
                        }
                    }
                }

            } else {
                // Non-numeric text raises a prompt and has every copy of its last character
                // removed, the same way as in the count watcher.
                if (!isPromptVisible) {
                    isPromptVisible = true;
                    DialogHelper.showConfirmChoiceDialog(getActivity(), "", "只能输入整数或小数", new DialogHelper.DialogBtnClickBack() {

                        @Override
                        public void onButtonClick() {
                            isPromptVisible = false;
                        }
                    });
                }
                String stripped = input.replace(input.charAt(input.length() - 1) + "", "");
                et_expected_premium.setText(stripped);
                et_expected_premium.setSelection(stripped.length());
            }
        }
    }

    @Override
    protected void initWidgetsData() {
        // helpBo is read here, so initWidgetsEvent must have set it before the base class calls
        // this.
        getUncollectedPlicyData(helpBo.getPolicyPeriod() + "", getArguments().getString("sellChannel"));
    }

    @Override
    protected void initTitle() {
        // The dialog draws its own close button and confirm button, so the base title bar is
        // hidden.
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with no parent, so the layout's root parameters are not applied from a
        // container; the view is kept in fgView for all later lookups.
        fgView = mInflater.inflate(R.layout.dfm_content_policy_unestimate, null);
        return fgView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The close button only dismisses; helpBo is left unchanged and nothing is posted.
        switch (v.getId()) {
            case R.id.dialog_close:

                dismiss();
                break;
            case R.id.btn_confirm:
                String input = et_expected_premium.getText().toString();
                // If either field is empty, the bo is reset to a zero premium and zero count
                // rather than rejected, and that result is posted and the dialog closed.
                if (et_expected_premium.getText().toString().equals("") || et_expected_number.getText().toString().equals("")) {
                    Message msg = new Message();
                    helpBo.setYsbfValue("0.00");
                    helpBo.setYsjsValue("0");
                    msg.what = 10001;
                    msg.obj = helpBo;
                    // Whoever handles what 10001 receives the same helpBo instance that came in
                    // through the arguments, with its expected values overwritten.
                    postMessage(msg);
                    dismiss();
                    break;
                }

                /**
                 * 非数字或保费超出预计可收的最小值、最大值时给予提示
                 **/
                if (input.equals("") || !StringUtils.isDouble(input) || input.contains("d") || input.contains("f")
                        || (Double.parseDouble(input) < bfmin) | (Double.parseDouble(input) > bfmax)) {
                    // Because | binds tighter than ||, the range parse runs only when the earlier
                    // tests show the text is numeric. This branch separates an out-of-range
                    // number, which is clamped, from non-numeric text, which is reset to "0.00".
                    if (!(input.equals("")) && !(!StringUtils.isDouble(input) || input.contains("d") || input.contains("f"))) {

                        DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入" + MeasureUtils.doubleFormatToStr(bfmin, calculateWay) + "-"
                                + MeasureUtils.doubleFormatToStr(bfmax, calculateWay) + "范围内的整数或小数");
                        if (Double.parseDouble(input) > bfmax) {
                            et_expected_premium.setText(MeasureUtils.doubleFormatToStr(bfmax, calculateWay));
                        } else {
                            et_expected_premium.setText(MeasureUtils.doubleFormatToStr(bfmin, calculateWay));
                        }
                    } else {
                        DialogHelper.showConfirmDialog(getActivity(), "", "只能输入整数或小数");
                        // The dialog stays open after any failed check, so the user can confirm
                        // again with the corrected value.
                        et_expected_premium.setText("0.00");
                    }

                } else {
                    // Only a numeric, in-range premium reaches here. The count text is written
                    // into the bo unchecked at this point, relying on its watcher having already
                    // kept it an integer within range.
                    Message msg = new Message();
                    helpBo.setYsbfValue(et_expected_premium.getText().toString());
                    helpBo.setYsjsValue(et_expected_number.getText().toString());
                    msg.what = 10001;
                    msg.obj = helpBo;
                    postMessage(msg);
                    dismiss();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 获取资料
    private void getUncollectedPlicyData(String policyPeriod, String sellChannel) {
        Bundle bundle = getArguments();
        Map<String, Object> params = new HashMap<String, Object>();
        // Chooses between two remote queries from the same argument that set calculateWay; both
        // send personId, an empty policyCode and realName, and sellChannel.
        if (bundle.getString("calculateWay").equals("1")) {

            params.put("personId", getArguments().getString("personId"));
            // With isHalf, the window runs from the first day of the "begin" month to the last day
            // of the "end" month; this is sent both as parsed dates and as strings.
            if (getArguments().getBoolean("isHalf")) {
                params.put("begindut_time", DateUtils.StringToDate(DateUtils.currtMonthFirstDay(bundle.getString("begin")), "yyyy-MM-dd"));
                params.put("enddut_time", DateUtils.StringToDate(DateUtils.currtMonthLastDay(bundle.getString("end")), "yyyy-MM-dd"));
                params.put("begin", DateUtils.currtMonthFirstDay(bundle.getString("begin")));
                params.put("end", DateUtils.currtMonthLastDay(bundle.getString("end")));
            } else {
                // Otherwise, entries 0 and 1 of getTimeRange for monthYear are used as the start
                // and end of the window.
                params.put("begindut_time", DateUtils.StringToDateParse(DateUtils.getTimeRange(bundle.getString("monthYear")).get(0),
                        "yyyy-MM-dd"));
                params.put("enddut_time", DateUtils.StringToDateParse(DateUtils.getTimeRange(bundle.getString("monthYear")).get(1),
                        "yyyy-MM-dd"));
            }
            params.put("policyCode", "");
            params.put("policyPeriod", policyPeriod);
            params.put("realName", "");
            params.put("renewal_policy_year", policyPeriod);
            params.put("sellChannel", sellChannel);

            hessianRequest(this, UNCOLLECTED_PLICYDATA, "未收保单预估", new Object[]{params,
                    getArguments().getString("userName")}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
        } else {
            params.put("personId", getArguments().getString("personId"));
            params.put("policyCode", "");
            // This branch sends the policy year as an absolute int, so a negative period string
            // still gives a positive year.
            params.put("renewal_policy_year", Math.abs(Integer.parseInt(policyPeriod)));
            params.put("realName", "");
            params.put("monthYear", DateUtils.currtMonthLastDay(bundle.getString("monthYear")));
            params.put("sellChannel", sellChannel);
            // calculateType "0" queries the monthYear month itself under flag "dangyue"; any other
            // value queries the month two before it under "kuanmo", from its first day to its
            // last.
            if (bundle.getString("calculateType").equals("0")) {
                params.put("flag_s", "dangyue");
                params.put("begindut_time", DateUtils.StringToDateParse(bundle.getString("monthYear") + "-01", "yyyy-MM-dd"));
                params.put("enddut_time", DateUtils.StringToDateParse(DateUtils.currtMonthLastDay(bundle.getString("monthYear")), "yyyy-MM-dd"));
            } else {
                params.put("flag_s", "kuanmo");
                params.put("begindut_time", DateUtils.StringToDateParse(getBeforTwoMonth(bundle.getString("monthYear")) + "-01", "yyyy-MM-dd"));
                params.put("enddut_time",
                        DateUtils.StringToDateParse(DateUtils.currtMonthLastDay(getBeforTwoMonth(bundle.getString("monthYear"))), "yyyy-MM-dd"));
            }

            hessianRequest(this, commisionPolicyQuery, "未收清单新接口", new Object[]{params, getArguments().getString("userName")}, RemoteHttpHeader.RemoteInterfaceTypeOther,
                    true, null);

        }

    }

    /**
     * Expects text starting "yyyy-MM" and returns the month two earlier in the same form. It wraps
     * across years: for year Y with month 01, month becomes -1, then 11, and the result is Y-1
     * with month 11.
     */
    private String getBeforTwoMonth(String nowDate) {
        int year = Integer.parseInt(nowDate.substring(0, 4));
        int month = Integer.parseInt(nowDate.substring(5, 7));
        String monthes;
        month = month - 2;
        // 跨年时回到上一年
        if (month <= 0) {
            month = month + 12;
            year = year - 1;
        }
        // Pads single-digit months to two characters so that the result plus "-01" parses as
        // yyyy-MM-dd.
        if (month < 10) {
            monthes = "0" + month;
        } else {
            monthes = month + "";
        }
        return year + "-" + monthes;
    }

    private void setSelectState(List<Map<String, Object>> allData) {
        // Null or empty lists are left as they are.
        if (allData == null || allData.size() == 0) {

        } else {
            for (int i = 0; i < allData.size(); i++) {
                // Every fetched row starts unselected; the adapter casts isThisSelect to Boolean
                // for each row, so the key must be present.
                allData.get(i).put("isThisSelect", false);
            }
        }

    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        super.onResponsSuccess(actionTag, resData);
        // Both action tags expect a ResultBO whose result object is a list of row maps.
        ResultBO result = (ResultBO) resData;
        switch (actionTag) {
            case UNCOLLECTED_PLICYDATA:
                List<Map<String, Object>> all = (List<Map<String, Object>>) result.getResultObj();
                setSelectState(all);
                // Both responses replace the whole list rather than appending, so a repeated query
                // never duplicates rows.
                if (allData != null) {
                    allData.clear();
                }
                allData.addAll(all);
                adpter.notifyDataSetChanged();
                break;
            case commisionPolicyQuery:
                List<Map<String, Object>> list = (List<Map<String, Object>>) result.getResultObj();
                setSelectState(list);
                if (allData != null) {
                    allData.clear();
                }
                allData.addAll(list);
                adpter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    class MyAdapte extends UITableViewAdapter {

        @Override
        public int rowsInSection(int section) {
            // One section with one row per map in allData.
            return allData != null ? allData.size() : 0;
        }

        @Override
        public int viewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(IndexPath indexPath) {
            return 0;
        }

        @Override
        public View viewWithType(int type) {
            // Rows are inflated without a parent; mInflater is the inflater saved in
            // oninitCenterView.
            return mInflater.inflate(R.layout.el_policy_unestimate_list_item, null);
        }

        @Override
        public void initViewHolder(int type, View view, ViewHolder viewHolder) {
            // Registers each child view with the holder so that initViewForRowAtIndexPath can find
            // them by id when a row is recycled.
            viewHolder.holderView(view.findViewById(R.id.tv_policy_number));
            viewHolder.holderView(view.findViewById(R.id.tv_policy_date));
            viewHolder.holderView(view.findViewById(R.id.tv_policy_name));
            viewHolder.holderView(view.findViewById(R.id.tv_policy_premium));
            viewHolder.holderView(view.findViewById(R.id.cbx_expect_to_receive));
            viewHolder.holderView(view.findViewById(R.id.select_layout));
            viewHolder.holderView(view.findViewById(R.id.rl_uncollected_policy_item));
        }

        @Override
        public void initViewForRowAtIndexPath(IndexPath indexPath, int type, final ViewHolder viewHolder) {
            RelativeLayout rl_uncollected_policy_item = (RelativeLayout) viewHolder.findViewById(R.id.rl_uncollected_policy_item);
            TextViewEllipsize tv_plicy_num = (TextViewEllipsize) viewHolder.findViewById(R.id.tv_policy_number);
            TextViewEllipsize tv_plicy_date = (TextViewEllipsize) viewHolder.findViewById(R.id.tv_policy_date);
            TextViewEllipsize tv_policy_name = (TextViewEllipsize) viewHolder.findViewById(R.id.tv_policy_name);
            TextViewEllipsize tv_policy_premium = (TextViewEllipsize) viewHolder.findViewById(R.id.tv_policy_premium);
            TextView cbx_expect_to_receive = (TextView) viewHolder.findViewById(R.id.cbx_expect_to_receive);
            RelativeLayout layout = (RelativeLayout) viewHolder.findViewById(R.id.select_layout);
            // The map is captured as final so the click listener below updates this row's
            // isThisSelect even after the view is reused.
            final Map<String, Object> data = allData.get(indexPath.row);

            tv_plicy_num.setText(data.get("policy_code") != null ? data.get("policy_code").toString() : "");
            tv_plicy_date.setText(data.get("begindut_time") != null ? data.get("begindut_time").toString() : "");
            tv_policy_premium.setText(data.get("new_period_prem") != null ? "应缴保费：" + data.get("new_period_prem").toString() : "");
            tv_policy_name.setText(data.get("real_name") != null ? "投保人：" + data.get("real_name").toString() : "投保人：");
            // The selection circle is drawn only from the row's flag, so the list stays correct
            // after notifyDataSetChanged.
            if ((Boolean) data.get("isThisSelect")) {
                cbx_expect_to_receive.setBackgroundResource(R.drawable.radio_choosed);
            } else {
                cbx_expect_to_receive.setBackgroundResource(R.drawable.radio_unchoosed);
            }

            rl_uncollected_policy_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Works out both outcomes ahead of time: the field premium plus this row's
                    // premium (allC) and minus it (allA), with an empty field or a missing premium
                    // read as 0. Counts are likewise the field count plus or minus one.
                    Double allC = StringUtils.add(Double.valueOf(data.get("new_period_prem") != null ? data.get("new_period_prem").toString() : "0"),
                            Double.valueOf((!et_expected_premium.getText().toString().equals("")) ? et_expected_premium.getText().toString() : "0"));
                    Double allA = StringUtils.sub(Double.valueOf((!et_expected_premium.getText().toString().equals("")) ? et_expected_premium.getText().toString()
                        : "0"), Double.valueOf(data.get("new_period_prem") != null ? data.get("new_period_prem").toString() : "0"));
                    int numC = Integer.valueOf((!et_expected_number.getText().toString().equals("")) ? et_expected_number.getText().toString() : "0")
                            .intValue() + Integer.valueOf("1").intValue();
                    int numA = Integer.valueOf((!et_expected_number.getText().toString().equals("")) ? et_expected_number.getText().toString() : "0")
                            .intValue() - Integer.valueOf("1").intValue();
                    // A selected row is being deselected, which is allowed only if the reduced
                    // premium and count stay at or above their minimums.
                    if ((Boolean) data.get("isThisSelect")) {
                        // 验证输入框中的保费是否大于预估计可收保费最小值 验证输入框中的件数是否大于预估可收件数的最小值
                        if ((allA.doubleValue() < bfmin) | (numA < jsmin)) {
                            DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入"
                                    + MeasureUtils.doubleFormatToStr(bfmin, calculateWay) + "-"
                                    + MeasureUtils.doubleFormatToStr(bfmax, calculateWay) + "范围内的整数或小数");
                        } else {
                            // The flag changes only after the bound check passes, so a rejected
                            // tap leaves both the row and the fields unchanged.
                            data.put("isThisSelect", false);
                            setInputData(false, data);
                        }
                    } else {
                        // 验证输入框中的保费是否小于预估计可收保费的最大值
                        // 验证输入框中的件数是否小于预估计可收件数的最大值
                        if ((allC.doubleValue() > bfmax) | (numC > jsmax)) {
                            DialogHelper.showConfirmDialog(getActivity(), "", "预计可收保费只能录入"
                                    + MeasureUtils.doubleFormatToStr(bfmin, calculateWay) + "-"
                                    + MeasureUtils.doubleFormatToStr(bfmax, calculateWay) + "范围内的整数或小数");
                        } else {
                            // For example, with a field premium of 100, a row premium of 30 and a
                            // count of 2, selecting gives 130 and 3; if bfmax is 120, the prompt
                            // shows and nothing changes.
                            data.put("isThisSelect", true);
                            setInputData(true, data);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        @Override
        public void itemSelectedAtIndexPath(IndexPath indexPath) {

        }
    }

    // 增减保费和件数
    private void setInputData(boolean flag, Map<String, Object> map) {
        // Repeats the arithmetic that the click handler already checked and writes the results
        // into the fields, adding for a selection and subtracting for a deselection.
        if (flag) {
            String allC = String.valueOf(StringUtils.add(
                    Double.valueOf(map.get("new_period_prem") != null ? map.get("new_period_prem").toString() : "0"),
                    Double.valueOf((!et_expected_premium.getText().toString().equals("")) ? et_expected_premium.getText().toString() : "0")));
            // Writing the premium fires its watcher, so the new sum is then passed through
            // setText, which may trim it to two decimals.
            et_expected_premium.setText(allC);

            String numC = String.valueOf(Integer.valueOf((!et_expected_number.getText().toString().equals("")) ? et_expected_number.getText().toString() : "0")
                    .intValue() + Integer.valueOf("1").intValue());
            et_expected_number.setText(numC);
        } else {
            String allA = String.valueOf(StringUtils.sub(
                    Double.valueOf((!et_expected_premium.getText().toString().equals("")) ? et_expected_premium.getText().toString() : "0"),
                    Double.valueOf(map.get("new_period_prem") != null ? map.get("new_period_prem").toString() : "0")));
            // The count setText calls here run the count watcher inline, but since the click
            // handler has already range-checked the values, they are normally accepted as they
            // are.
            et_expected_premium.setText(allA);

            String numA = String.valueOf(Integer.valueOf((!et_expected_number.getText().toString().equals("")) ? et_expected_number.getText().toString() : "0")
                    .intValue() - Integer.valueOf("1").intValue());
            et_expected_number.setText(numA);
        }
        // Redraws the list so the tapped row's circle reflects its new isThisSelect value.
        adpter.notifyDataSetChanged();
    }

}
