package com.evletix.renewal.fragment.payment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import bo.OrgInfo;

import com.evletix.mobile.basic.ResultBO;
import com.evletix.renewal.application.RenewalApplication;
import com.evletix.renewal.bo.payment.PaymentConstant;
import com.evletix.renewal.fragment.agent.adapter.LowRateTitleAdapter;
import com.evletix.renewal.fragment.payment.adapter.MechanismAdpter;
import com.evletix.renewal.fragment.payment.sqllite.DbPayment;
import com.evletix.sys.base.fragment.uicontrol.BaseUIControlFragment;
import com.evletix.sys.config.SharedSettingKit;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.Tools;
import com.evletix.sys.util.adr.LogUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.evletix.sys.widgets.edtext.EditextViewEllipsize;
import com.evletix.sys.widgets.edtext.TextViewEllipsize;
import com.evletix.renewal.remote.RemoteHttpHeader;
import com.valbelor.renewal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收费查询主界面Fragment
 */

public class PaymentMainFragment extends BaseUIControlFragment {
    private View fgCenterView;
    private LayoutInflater inflater;
    private EditextViewEllipsize mApplicantName;
    private EditextViewEllipsize mInsuId;
    private ImageView img_notice;
    private TextViewEllipsize tx_is_insurance_policy, tx_treasure_state, tx_early_redemption;
    private DbPayment dbPayment;
    /**
     * The action tags tell the two responses apart in onResponsSuccess.
     */
    private final static int getUserOrgInfo = 901;
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private String companyId;
    private RelativeLayout rl_appidnum, rl_tellnum, rl_tellnum1, rl_tellnum2, rl_tellnum3;
    private EditextViewEllipsize appidnum;
    private EditextViewEllipsize tellnum;
    private ImageView clearPaymentSearch;
    private ImageView searchPayment, arrowbut;
    private TextViewEllipsize mCompanyName;
    private LinearLayout spinnerlayout, noticeDropDownLayout, spinnerDropDownLayout, orginDropDownLayout;
    private PopupWindow spinerPopupWindow = new PopupWindow();
    private PopupWindow spinerPopupWindow1 = new PopupWindow();
    private ListView spinnerlistView;
    private LowRateTitleAdapter lowRateTitleAdapter;
    private ExpandableListView orginlistView;
    private MechanismAdpter orgInfoAdapter;
    private List comList = new ArrayList();
    private String userTouch = "";
    /**
     * Read once, when the fragment object is created. A later change of login user is not seen by
     * this instance.
     */
    private String loginUserOrgId = RenewalApplication.getInstance().getLoginUser().getOrganId();
    private String loginUserName = RenewalApplication.getInstance().getLoginUser().getUserName();
    private List<String> parentList = null, parentListes = null;
    private Map<String, List<String>> childMap = null;
    /**
     * -1 means no organisation group is marked as expanded. It is reset whenever the organisation
     * popup closes.
     */
    private int postion = -1;
    /**
     * Display order only. The codes sent to the server are assigned by text in the search handler,
     * not by index.
     */
    private String[] renewalstatus = new String[]{"全部", "待申购", "申购中", "已申购", "申购失败", "赎回中", "已赎回待抵缴", "赎回失败", "抵缴中", "抵缴成功", "抵缴失败",};
    private String[] iscoststatus = new String[]{"是", "否"};
    private String[] iscoststatues = new String[]{"是", "否", "空"};
    private ResultBO resultBO;
    private final int getMessageSum = 121;


    @Override
    protected View oninitCenterView(LayoutInflater inft, ViewGroup container, Bundle savedInstanceState) {
        inflater = inft;
        fgCenterView = inflater.inflate(R.layout.renewal_payment_main, null);
        return fgCenterView;
    }

    @Override
    protected void initTitle() {
        PaymentConstant.setFragmentTitle(titleTv);

        backBtn.setVisibility(View.GONE);
        if (titleTv.getText().equals("续期收费")) {
            titleBarLayout.setBackgroundResource(R.drawable.pay_title_red);
            rl_tellnum1.setVisibility(View.VISIBLE);
            rl_tellnum2.setVisibility(View.VISIBLE);
            rl_tellnum3.setVisibility(View.VISIBLE);
        } else if (titleTv.getText().equals("复效收费")) {
            titleBarLayout.setBackgroundResource(R.drawable.pay_title);
            rl_tellnum1.setVisibility(View.GONE);
            rl_tellnum2.setVisibility(View.GONE);
            rl_tellnum3.setVisibility(View.GONE);
        } else {
            titleBarLayout.setBackgroundResource(R.drawable.pay_title_green);
            rl_tellnum1.setVisibility(View.GONE);
            rl_tellnum2.setVisibility(View.GONE);
            rl_tellnum3.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initWidgets() {
        rootView = getActivity().getWindow().getDecorView();
        clearPaymentSearch = (ImageView) fgCenterView.findViewById(R.id.clear_payment_search);
        searchPayment = (ImageView) fgCenterView.findViewById(R.id.search_payment);
        mApplicantName = (EditextViewEllipsize) fgCenterView.findViewById(R.id.applicantName);
        mInsuId = (EditextViewEllipsize) fgCenterView.findViewById(R.id.insuId);
        mCompanyName = (TextViewEllipsize) fgCenterView.findViewById(R.id.companyName);
        appidnum = (EditextViewEllipsize) fgCenterView.findViewById(R.id.appidnum);
        tellnum = (EditextViewEllipsize) fgCenterView.findViewById(R.id.tellnum);
        spinnerlayout = (LinearLayout) fgCenterView.findViewById(R.id.spinnerid);
        arrowbut = (ImageView) fgCenterView.findViewById(R.id.arrowbut);
        rl_appidnum = (RelativeLayout) fgCenterView.findViewById(R.id.rl_appidnum);
        rl_tellnum = (RelativeLayout) fgCenterView.findViewById(R.id.rl_tellnum);
        tx_is_insurance_policy = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_is_insurance_policy);
        tx_treasure_state = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_treasure_state);
        tx_early_redemption = (TextViewEllipsize) fgCenterView.findViewById(R.id.tx_early_redemption);
        img_notice = (ImageView) fgCenterView.findViewById(R.id.img_notice);
        rl_tellnum1 = (RelativeLayout) fgCenterView.findViewById(R.id.rl_tellnum1);
        rl_tellnum2 = (RelativeLayout) fgCenterView.findViewById(R.id.rl_tellnum2);
        rl_tellnum3 = (RelativeLayout) fgCenterView.findViewById(R.id.rl_tellnum3);

        dbPayment = new DbPayment();
    }

    @Override
    protected void initWidgetsBackground() {

    }

    // 保单号不足15位时左侧补0
    private void lpadPolicyCode() {
        String policyCode = mInsuId.getText().toString();

        if (!StringUtils.isBlank(policyCode)) {
            mInsuId.setText(Tools.lpad(policyCode, 15, "0"));
        }
    }

    @Override
    protected void initWidgetsEvent() {
        //GlobalLayout
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The decor view's visible frame shrinks when the soft keyboard is up. Adding
                // r.top back compensates for the status bar. For example, a 1920 px root with the
                // frame running from 60 to 1100 gives 1040 + 60 = 1100, which is less than 1920,
                // so the keyboard counts as open.
                int visibleHeight = r.height() + r.top;

                if (visibleHeight < rootView.getHeight()) {
                    // 软键盘打开，且由用户触摸输入框引起时隐藏标题栏
                    if (userTouch.equals("Y")) {
                        titleBarLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 软键盘关闭
                    lpadPolicyCode();

                    titleBarLayout.setVisibility(View.VISIBLE);
                    //软键盘关闭时，将上次记录置为无操作
                    userTouch = "N";
                }
            }
        });
        //清除查询条件
        clearPaymentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApplicantName.setText("");
                mInsuId.setText("");
                arrowbut.setBackgroundResource(R.drawable.spinner_img2);
                // With a single organisation the company is fixed, so it survives a clear. It is
                // reset only when there is a real choice.
                if (!EmptyUtil.isEmpty(comList) && comList.size() > 1) {
                    mCompanyName.setText("");
                    companyId = "";
                }
                appidnum.setText("");
                tellnum.setText("");
                tx_is_insurance_policy.setText("");
                tx_treasure_state.setText("");
                tx_early_redemption.setText("");
            }
        });

        //查询收费信息
        searchPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company is required before the other conditions are even checked.
                if (StringUtils.isBlank(companyId)) {
                    DialogHelper.showConfirmDialog(getActivity(), "提示信息", "请选择机构!");
                } else {
                    String applicantNameValue = mApplicantName.getText().toString();
                    String insuIdValue = mInsuId.getText().toString();
                    String appidnumes = appidnum.getText().toString();
                    String tellnumes = tellnum.getText().toString();
                    // At least one of the four text conditions must be non-blank. The three
                    // dropdown filters alone are not enough.
                    if (StringUtils.isBlank(applicantNameValue) && StringUtils.isBlank(insuIdValue) && StringUtils.isBlank(appidnumes) && StringUtils.isBlank(tellnumes)) {
                        DialogHelper.showConfirmDialog(getActivity(), "提示信息", "投保人姓名、保单号、投保人证件号和投保人手机不能同时为空！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("CompanyId", companyId); // 公司Id
                        bundle.putString("ApplicantName", applicantNameValue); // 投保人姓名
                        bundle.putString("InsuId", insuIdValue); // 保单号
                        bundle.putString("appidnum", appidnumes); // 投保人证件号
                        bundle.putString("tellnum", tellnumes); // 投保人手机

                        // Server codes are "1" for 是, "2" for 否 and "3" for 空. An empty or
                        // unrecognised text sends "".
                        String isxybsecflay = "";
                        if (!EmptyUtil.isEmpty((Object) tx_is_insurance_policy.getText())) {
                            if (tx_is_insurance_policy.getText().equals("是")) {
                                isxybsecflay = "1";
                            } else if (tx_is_insurance_policy.getText().equals("否")) {
                                isxybsecflay = "2";
                            } else if (tx_is_insurance_policy.getText().equals("空")) {
                                isxybsecflay = "3";
                            }
                        }
                        bundle.putString("isxybsecflay", isxybsecflay); //是否是保险宝保单

                        String xybstatus = "";
                        if (!EmptyUtil.isEmpty((Object) tx_treasure_state.getText())) {
                            // These codes do not follow the order of renewalstatus. 申购中 is second
                            // in the list but sends "9". 全部 and an unset field both send "", which
                            // means no status filter.
                            if (tx_treasure_state.getText().equals("全部")) {
                                xybstatus = "";
                            } else if (tx_treasure_state.getText().equals("待申购")) {
                                xybstatus = "0";
                            } else if (tx_treasure_state.getText().equals("已申购")) {
                                xybstatus = "1";
                            } else if (tx_treasure_state.getText().equals("申购失败")) {
                                xybstatus = "2";
                            } else if (tx_treasure_state.getText().equals("赎回中")) {
                                xybstatus = "3";
                            } else if (tx_treasure_state.getText().equals("赎回失败")) {
                                xybstatus = "4";
                            } else if (tx_treasure_state.getText().equals("已赎回待抵缴")) {
                                xybstatus = "5";
                            } else if (tx_treasure_state.getText().equals("抵缴中")) {
                                xybstatus = "6";
                            } else if (tx_treasure_state.getText().equals("抵缴成功")) {
                                xybstatus = "7";
                            } else if (tx_treasure_state.getText().equals("抵缴失败")) {
                                xybstatus = "8";
                            } else if (tx_treasure_state.getText().equals("申购中")) {
                                xybstatus = "9";
                            }
                        }
                        bundle.putString("xybstatus", xybstatus); //保险宝状态-空为全部

                        // Early redemption is sent as "Y" or "N", not as the numeric codes used
                        // above. It stays "" when unset.
                        String isadvanceredeem = "";
                        if (!EmptyUtil.isEmpty((Object) tx_early_redemption.getText())) {
                            if (tx_early_redemption.getText().equals("是")) {
                                isadvanceredeem = "Y";
                            } else if (tx_early_redemption.getText().equals("否")) {
                                isadvanceredeem = "N";
                            }
                        }

                        bundle.putString("isadvanceredeem", isadvanceredeem); //提前赎回

                        String currentMenu = RenewalApplication.getInstance().getCurrentMenu();

                        // Only these three menu keys open a result page. Any other value of
                        // currentMenu pushes nothing and gives no message.
                        if (currentMenu.equals("xqzf")) {
                            //进入续期查询页面
                            PaymentListFragment xqPaymentList = new PaymentListFragment();
                            xqPaymentList.setArguments(bundle);
                            pushFragmentController(xqPaymentList);
                        } else if (currentMenu.equals("fxzf") || currentMenu.equals("xybzf")) {
                            //复效、保险宝查询页面
                            PaymentListEDSFragment edsPaymentList = new PaymentListEDSFragment();
                            edsPaymentList.setArguments(bundle);
                            pushFragmentController(edsPaymentList);
                        }
                    }
                }
            }
        });

        //查询机构
        mCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With exactly one organisation no popup is shown. The click only sets companyId,
                // taken from that entry's parent id.
                if (!EmptyUtil.isEmpty(comList) && comList.size() == 1) {//如果查询到的comList只有一个
                    companyId = ((OrgInfo) comList.get(0)).getParentId();
                } else {
                    // parentList stays null until the organisation response has been handled, so
                    // an early click lands in the failure dialog.
                    if (!EmptyUtil.isEmpty(parentList)) {
                        arrowbut.setBackgroundResource(R.drawable.spinner_img1);
                        showWindow(spinnerlayout);
                    } else {
                        DialogHelper.showChoiceDialog(getContext(), "", "机构信息获取失败!");
                    }
                }
            }
        });

        //记录用户触摸了保单号输入框
        mInsuId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                userTouch = "Y";
                return false;
            }
        });


        //通知说明
        img_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showNoticePop(v);
            }
        });

        //保险宝状态
        tx_treasure_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showLowContinueTitlePop builds a new spinnerlistView and replaces
                // spinerPopupWindow on every call. The item listener must therefore be attached
                // after it, or it would go to the previous list.
                showLowContinueTitlePop(tx_treasure_state, renewalstatus);
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                        // position indexes the same array that was handed to the adapter, so the
                        // array and the list must stay in step.
                        tx_treasure_state.setText(renewalstatus[position] + "");
                        spinerPopupWindow.dismiss();

                    }
                });
            }
        });
        //提前赎回
        tx_early_redemption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same ordering as above: show first, then attach the listener to the freshly
                // created list.
                showLowContinueTitlePop(tx_early_redemption, iscoststatus);
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                        tx_early_redemption.setText(iscoststatus[position] + "");
                        spinerPopupWindow.dismiss();

                    }
                });
            }
        });
        //是否是保险宝保单
        tx_is_insurance_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This list has three options, including 空, while the early-redemption list uses
                // the two-option array.
                showLowContinueTitlePop(tx_is_insurance_policy, iscoststatues);
                spinnerlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                        tx_is_insurance_policy.setText(iscoststatues[position] + "");
                        spinerPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    private void showNoticePop(View v) {
        noticeDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_payment_notice_dropdown, null);
        // The width follows the search layout, and the height is eight times the icon's height.
        spinerPopupWindow1 = new PopupWindow(noticeDropDownLayout, spinnerlayout.getWidth(), v.getHeight() * 8);
        spinerPopupWindow1.setOutsideTouchable(true);
        spinerPopupWindow1.setFocusable(true);
        spinerPopupWindow1.setContentView(noticeDropDownLayout);

        int offsetX = -spinerPopupWindow1.getContentView().getMeasuredWidth();
        int offsetY = -(spinerPopupWindow1.getContentView().getMeasuredHeight() + v.getHeight()) / 2;

        // The popup is anchored to tx_is_insurance_policy, not to the tapped icon. The measured
        // offsets are shifted a further 150 px up.
        PopupWindowCompat.showAsDropDown(spinerPopupWindow1, tx_is_insurance_policy, offsetX, offsetY - 150, Gravity.START);
    }

    public void showWindow(View v) {

        orginDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_payment_orginfo_dropdown, null);
        orginlistView = (ExpandableListView) orginDropDownLayout.findViewById(R.id.orginfo_listView);
        // postion is handed to the adapter so it knows which group is drawn as expanded, with -1
        // meaning none.
        orgInfoAdapter = new MechanismAdpter(getContext(), parentList, childMap, postion);
        orginlistView.setAdapter(orgInfoAdapter);
        orginlistView.setGroupIndicator(null);

        spinerPopupWindow = new PopupWindow(orginDropDownLayout, v.getWidth() + 10, spinnerlayout.getHeight() * 5);
        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_dropdown));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(orginDropDownLayout);

        spinerPopupWindow.showAsDropDown(v, 0, 0);

        // On any dismiss the arrow is restored and postion is set back to -1, so the next popup
        // opens with nothing marked as expanded.
        spinerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                  arrowbut.setBackgroundResource(R.drawable.spinner_img2);
                  postion = -1;
            }
        });

        //机构分组-点击回调
        orginlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
              @Override
              public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                 // Tapping the marked group again clears the mark. Returning false leaves the
                 // actual expand or collapse to ExpandableListView.
                 if (postion == groupPosition) {
                        postion = -1;
                  } else {
                        postion = groupPosition;
                   }
                 orgInfoAdapter.setPostion(postion);
                LogUtils.i("groupPosition " + postion);
                orgInfoAdapter.notifyDataSetChanged();  //刷新适配器
                return false;
            }
        });
        //子机构-点击回调
        orginlistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Picking a child of the marked group clears the mark, so the next popup starts
                // with nothing marked.
                if (postion == groupPosition) { //点击了已展开分组下的子项时，postion 复位
                    postion = -1;
                }
                orgInfoAdapter.setPostion(postion);
                mCompanyName.setText(childMap.get(parentList.get(groupPosition)).get(childPosition));
                // childPosition alone indexes parentListes. Every group holds the same level-2
                // list in comList order, and parentListes starts with those ids in that order, so
                // the index lines up with the name shown.
                companyId = parentListes.get(childPosition);
                LogUtils.i("setOnChildClickListener???" + childMap.get(parentList.get(groupPosition)).get(childPosition));
                arrowbut.setBackgroundResource(R.drawable.spinner_img2);
                spinerPopupWindow.dismiss();   //关闭pop窗口
                return false;
            }
        });
    }


    /**
     * 请求分公司机构信息
     */
    @Override
    protected void initWidgetsData() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("orginId", loginUserOrgId);
        hessianRequest(this, getUserOrgInfo, "获取分公司机构信息", new Object[]{map, loginUserName}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

    @Override
    public void onResponsSuccess(int actionTag, Object resData) {
        resultBO = (ResultBO) resData;
        switch (actionTag) {
            case getMessageSum:
                HashMap hashMap = (HashMap) resultBO.getResultObj();
                // A missing map, a missing totalSum or a value of "0" hides the badge and stores a
                // count of 0.
                if (EmptyUtil.isEmpty(hashMap) || EmptyUtil.isEmpty(hashMap.get("totalSum")) || ("" + hashMap.get("totalSum")).equals("0")) {
                    tocash_message_number.setVisibility(View.GONE);
                    SharedSettingKit.getInstance().setGestrueNumber(0);
                    LogUtils.e("getMessageSum +");
                } else {
                    // totalSum must arrive as an Integer for this cast. Counts above 99 are
                    // capped, so 150 shows "100+" while 42 shows "42".
                    int number = (Integer) (EmptyUtil.isEmpty(hashMap.get("totalSum")) ? "" : hashMap.get("totalSum"));
                    LogUtils.e("getMessageSum onResponsSuccess" + number);
                    tocash_message_number.setText(number > 99 ? "100+" : number + "");
                    tocash_message_number.setVisibility(View.VISIBLE);
                }
                break;
            case getUserOrgInfo:
                LogUtils.i("获取分公司机构信息应答");
                // The organisation list is kept so that its size can decide later whether the
                // company field may be cleared or chosen.
                comList = (List) (resultBO.getResultObj());
                if (comList != null) {

                    // The break below means only the first entry is read here. An empty list skips
                    // this and leaves the company fields unchanged.
                    for (int i = 0; i < comList.size(); i++) {
                        String itemCategoryId = ((OrgInfo) comList.get(i)).getOrgId();
                        String itemCategoryDestripe = ((OrgInfo) comList.get(i)).getOrgName();

                        // Returning here skips building the groups and the unread-count request as
                        // well.
                        if (loginUserOrgId == null) {//未登录，不再处理机构信息
                            return;
                        } else {
                            // Org id "1" restores the company saved for the current menu, and only
                            // if that saved entry has gCompanyId. Without one the field is left as
                            // it is.
                            if (loginUserOrgId.equals("1")) {//登录用户为分公司，则取已保存的查询条件
                                Map menuSearch = RenewalApplication.getInstance().getSearchCondition();
                                Map searchCondition = (Map) menuSearch.get(RenewalApplication.getInstance().getCurrentMenu());
                                if (!EmptyUtil.isEmpty(searchCondition) && searchCondition.containsKey("gCompanyId")) {
                                    mCompanyName.setText((String)searchCondition.get("gCompanyName"));
                                    companyId = (String)searchCondition.get("gCompanyId");

                                }
                            }else{//登录用户为机构，取第一条机构信息,并替换orgId里的x
                                mCompanyName.setText(itemCategoryDestripe);
                                companyId = itemCategoryId.replace("x", "");
                            }
                        }
                        break;//只取第一条的信息
                    }

                    // Every level-1 organisation becomes a group. Each group's children are all
                    // level-2 organisations.
                    parentList = new ArrayList<String>();
                    parentListes = new ArrayList<String>();
                    childMap = new HashMap<String, List<String>>();
                    String orgName = "";
                    // For each i the inner loop appends the whole level-2 set again, so
                    // parentListes holds it comList.size() times over. With 1 level-1 and 3
                    // level-2 entries, that is 12 ids, and only indices 0 to 2 are ever read.
                    for (int i = 0; i < comList.size(); i++) {
                        String orgLevel = ((OrgInfo) comList.get(i)).getOrgLevel();
                        List<String> parentLists = new ArrayList<String>();
                        if (orgLevel.equals("1")) {
                            parentList.add(((OrgInfo) comList.get(i)).getOrgName());
                            orgName = ((OrgInfo) comList.get(i)).getOrgName();
                        }
                        // orgName keeps the last level-1 name seen. Level-2 rows put the same list
                        // again under that key. Rows before any level-1 entry file the list under
                        // "".
                        for (int j = 0; j < comList.size(); j++) {
                            if (((OrgInfo) comList.get(j)).getOrgLevel().equals("2")) {
                                parentLists.add(((OrgInfo) comList.get(j)).getOrgName());
                                parentListes.add(((OrgInfo) comList.get(j)).getOrgId());
                            }
                        }

                        if (!EmptyUtil.isEmpty(parentLists) && parentLists.size() > 0) {
                            childMap.put(orgName, parentLists);
                        }
                    }
                }
                LogUtils.i("分公司机构信息数量: " + comList.size());
                // The unread-count request is sent only after the organisation response, so the
                // badge waits for it.
                getMessageSum();    //获取未读消息数量
                break;

        }
    }


    @Override
    public void onDestroy() {
        if (layoutListener != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        Map<Integer, String> searchCondition = new HashMap<>();

        // Empty values are stored as "-1" because onResume turns "-1" back into "". Keys 0 to 8
        // must keep the same order as the list.get indices there.
        searchCondition.put(0, EmptyUtil.isEmpty(mApplicantName.getText().toString()) ? "-1" : mApplicantName.getText().toString());
        searchCondition.put(1, EmptyUtil.isEmpty(mCompanyName.getText().toString()) ? "-1" : mCompanyName.getText().toString());
        searchCondition.put(2, EmptyUtil.isEmpty(companyId) ? "-1" : companyId);
        searchCondition.put(3, EmptyUtil.isEmpty(mInsuId.getText().toString()) ? "-1" : mInsuId.getText().toString());
        searchCondition.put(4, EmptyUtil.isEmpty(appidnum.getText().toString()) ? "-1" : appidnum.getText().toString());
        searchCondition.put(5, EmptyUtil.isEmpty(tellnum.getText().toString()) ? "-1" : tellnum.getText().toString());
        searchCondition.put(6, EmptyUtil.isEmpty(tx_is_insurance_policy.getText().toString()) ? "-1" : tx_is_insurance_policy.getText().toString());
        searchCondition.put(7, EmptyUtil.isEmpty(tx_treasure_state.getText().toString()) ? "-1" : tx_treasure_state.getText().toString());
        searchCondition.put(8, EmptyUtil.isEmpty(tx_early_redemption.getText().toString()) ? "-1" : tx_early_redemption.getText().toString());

        LogUtils.e("onDestroyView " + searchCondition.get(0) + " " + searchCondition.get(1) + " " + searchCondition.get(2) + " " + searchCondition.get(3) + " " + searchCondition.get(4) + " " + searchCondition.get(5));

        // Rows are kept per menu key. Any earlier rows for this menu are deleted first, so each
        // menu keeps only its latest set.
        List<String> list = dbPayment.quaryAll(getCurrent());

        if (EmptyUtil.isEmpty(list)) {
            // searchCondition always holds nine entries at this point, so the insert is never skipped.
            if (!EmptyUtil.isEmpty(searchCondition)) {
                dbPayment.insert(searchCondition, getCurrent());
            }
        } else {
            dbPayment.deleteAll(getCurrent());
            if (!EmptyUtil.isEmpty(searchCondition)) {
                dbPayment.insert(searchCondition, getCurrent());
            }
        }

        super.onDestroyView();
    }

    /**
     * Maps the page title to the same menu keys that currentMenu uses. Any title other than the
     * first two is treated as "xybzf".
     */
    private String getCurrent() {
        String current = "";
        if (titleTv.getText().equals("续期收费")) {
            current = "xqzf";
        } else if (titleTv.getText().equals("复效收费")) {
            current = "fxzf";
        } else {
            current = "xybzf";
        }
        return current;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> list = dbPayment.quaryAll(getCurrent());
        if (!EmptyUtil.isEmpty(list)) {
            // Indices 0 to 8 follow the order written in onDestroyView. A null, empty or "-1"
            // entry clears the field.
            mApplicantName.setText(EmptyUtil.isEmpty(list.get(0)) ? "" : list.get(0).equals("-1") ? "" : list.get(0));
            mCompanyName.setText(EmptyUtil.isEmpty(list.get(1)) ? "" : list.get(1).equals("-1") ? "" : list.get(1));
            // The restored companyId replaces the one set by the organisation response, whichever
            // runs last.
            companyId = EmptyUtil.isEmpty(list.get(2)) ? "" : list.get(2).equals("-1") ? "" : list.get(2);
            mInsuId.setText(EmptyUtil.isEmpty(list.get(3)) ? "" : list.get(3).equals("-1") ? "" : list.get(3));
            appidnum.setText(EmptyUtil.isEmpty(list.get(4)) ? "" : list.get(4).equals("-1") ? "" : list.get(4));
            tellnum.setText(EmptyUtil.isEmpty(list.get(5)) ? "" : list.get(5).equals("-1") ? "" : list.get(5));
            tx_is_insurance_policy.setText(EmptyUtil.isEmpty(list.get(6)) ? "" : list.get(6).equals("-1") ? "" : list.get(6));
            tx_treasure_state.setText(EmptyUtil.isEmpty(list.get(7)) ? "" : list.get(7).equals("-1") ? "" : list.get(7));
            tx_early_redemption.setText(EmptyUtil.isEmpty(list.get(8)) ? "" : list.get(8).equals("-1") ? "" : list.get(8));
        }
    }

    /**
     * This replaces spinerPopupWindow and spinnerlistView each time it is called. That is why
     * callers attach the item listener afterwards.
     */
    public void showLowContinueTitlePop(View v, String data[]) {

        lowRateTitleAdapter = new LowRateTitleAdapter(inflater, data);
        spinnerDropDownLayout = (LinearLayout) inflater.inflate(R.layout.renewal_policy_spinner_listview, null);
        spinnerlistView = (ListView) spinnerDropDownLayout.findViewById(R.id.spinner_listView);
        spinnerlistView.setAdapter(lowRateTitleAdapter);
        spinerPopupWindow = new PopupWindow(v);
        // The popup is 50 px wider than the anchor and is shown 60 px to its left.
        spinerPopupWindow.setWidth(v.getWidth() + 50);

        if (data != null) {
            // The height stays fixed at 440 px whatever the number of options. A null array leaves
            // the height unset.
            spinerPopupWindow.setHeight(440);
        }

        spinerPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_1));
        spinerPopupWindow.setOutsideTouchable(true);
        spinerPopupWindow.setFocusable(true);
        spinerPopupWindow.setContentView(spinnerDropDownLayout);
        spinerPopupWindow.showAsDropDown(v, -60, 0);
    }


    private void getMessageSum() {
        String userName;
        // For user category "101" the category code itself is sent in place of the user name.
        if (RenewalApplication.getInstance().getLoginUser().getUserCate().equals("101")) {
            userName = RenewalApplication.getInstance().getLoginUser().getUserCate();
        } else {
            userName = RenewalApplication.getInstance().getLoginUser().getUserName();
        }
        hessianRequest(this, getMessageSum, "未读条数获取",
                new Object[]{userName, "3"}, RemoteHttpHeader.RemoteInterfaceTypeOther, true, null);
    }

}
